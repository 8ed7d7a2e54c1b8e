/*
 * Handles long presses on the class list: when the list holds exactly one class it shows a long
 * toast refusing removal, otherwise it opens a confirmation dialog naming the pressed class and
 * hands the answer to ExitGroupConfirmListener.
 */
package com.cyvorio.wb.student.modules.profile;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.cyvorio.wb.student.base.db.model.ClassInfo;
import com.cyvorio.wb.student.modules.common2.DialogHelper;

class GroupLongClickListener implements AdapterView.OnItemLongClickListener {
    final ClassListFragment fragment;

    GroupLongClickListener(ClassListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The check uses the adapter count, not the pressed position, so the last remaining class
        // can never be offered for leaving.
        if (fragment.classAdapter.getCount() == 1) {
            Toast.makeText(fragment.getActivity(), "只有一个班群,不能删除", Toast.LENGTH_LONG).show();
        } else {
            ClassInfo classInfo = (ClassInfo) fragment.classAdapter.getItem(position);
            String msg = "确定退出 \"" + classInfo.className + "\" 吗?";
            DialogHelper.createMessageDialog(fragment.getActivity(), "提示", "确定",
                    "取消", msg,
                    new ExitGroupConfirmListener(this, classInfo)
            ).show();
        }
        // Returning true consumes the long press, so the list does not also treat it as a normal
        // click.
        return true;
    }
}
