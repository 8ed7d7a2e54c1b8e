/*
 * Collects a new school name for a city passed in as the "city" argument. The page shows the
 * city's note and a clearable input field. The header's confirm text hands the save to
 * SchoolSaveClickListener, which works with the city and schoolNameInput fields.
 */
package com.cyvorio.wb.student.modules.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.TreeNode;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.widgets.CleanableEditText;

/**
 * 创建学校
 */
public class CreateSchoolFragment extends BaseUIFragment {
    /**
     * Package-visible together with schoolNameInput, so SchoolSaveClickListener can read both when
     * the user confirms.
     */
    TreeNode city;
    CleanableEditText schoolNameInput;

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
        // Required: onViewCreatedImpl calls city.getNote(), so a missing "city" argument fails
        // there.
        city = (TreeNode) getArguments().getSerializable("city");
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_create_school, null);
        return view;
    }

    @Override
    public void onViewCreatedImpl(View contentView, Bundle savedInstanceState) {
        super.onViewCreatedImpl(contentView, savedInstanceState);
        ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setTitle("创建学校");
        ((TextView) contentView.findViewById(R.id.create_school_city_name)).setText(city.getNote());
        // Assigned before the confirm action is attached below, so the save listener never sees a
        // null input.
        schoolNameInput = (CleanableEditText) contentView.findViewById(R.id.school_name_input);
        ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setRightTextAction("确定", new SchoolSaveClickListener(this));
    }
}
