/*
 * Registration step for the student's name and role. The name field is watched by NameTextWatcher,
 * and two role views act as a pair of toggles through RoleOneClickListener and
 * RoleTwoClickListener, each writing the chosen role to stepListener as its fourth value.
 * setStepListener must be called before the view is created, since initViews writes the default
 * role straight away.
 */
package com.cyvorio.wb.student.modules.login.register;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.login.RegisterValueListener;

/**
 * Description: 注册学生姓名界面<br/>
 */
public class RegisterNameFragment extends BaseUIFragment {

    /**
     * 昵称
     */
    private EditText nameEdit;
    RegisterValueListener stepListener;
    TextView roleTwoView;
    TextView roleOneView;

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setAnimationType(1);
        setSlideable(false);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        initViews(view);
    }

    private void initViews(View view) {
        nameEdit = (EditText) view.findViewById(R.id.name_edit);
        nameEdit.requestFocus();
        roleTwoView = (TextView) view.findViewById(R.id.role_two);
        roleOneView = (TextView) view.findViewById(R.id.role_one);
        // Role two is preselected and "2" is written as the default, so the listener holds a role
        // even if neither view is tapped.
        roleTwoView.setSelected(true);
        roleOneView.setSelected(false);
        stepListener.setFourthValue("2");

        // The name reaches the listener only as it changes; an untouched field sends nothing.
        nameEdit.addTextChangedListener(new NameTextWatcher(this));

        roleTwoView.setOnClickListener(new RoleTwoClickListener(this));

        roleOneView.setOnClickListener(new RoleOneClickListener(this));
    }

    public void setStepListener(RegisterValueListener listener) {
        stepListener = listener;
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_register_name, null);
        return view;
    }

}
