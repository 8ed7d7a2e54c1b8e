package com.cyvorio.wb.student.modules.blockade;

import android.view.View;

import com.solsabex.framework.service.ServiceManager;
import com.solsabex.framework.utils.ToastUtils;
import com.cyvorio.wb.student.base.db.model.HurdleItem;
import com.cyvorio.wb.student.base.database.HurdleTable;

/**
 * Submit handler for the chapter page. It saves the chosen node and reports it, then closes the
 * page.
 */
class ChapterSelectSubmitListener implements View.OnClickListener {
    final ChapterSelectFragment fragment;

    ChapterSelectSubmitListener(ChapterSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Without a listener nothing is saved or reported, but the page still closes.
        if (fragment.selectListener != null) {
            // Submission is refused while the selection's level differs from the deepest level
            // of the teachings. The page stays open then.
            if (fragment.gradeInfo == null || fragment.gradeInfo.level != fragment.blockadeGradeInfo.currentLevel) {
                ToastUtils.showToast(fragment.getActivity(), "请全部选择选项");
                return;
            }
            HurdleItem item = new HurdleItem();
            item.subject = fragment.subjectId + "";
            item.hurdleId = fragment.gradeInfo.hurdleId;
            item.level = fragment.gradeInfo.level;
            ((HurdleTable) ServiceManager.getInstance().getService(HurdleTable.class)).saveOrUpdate(item);
            fragment.selectListener.onChapterChosen(fragment.gradeInfo);
        }
        fragment.finish();
    }
}
