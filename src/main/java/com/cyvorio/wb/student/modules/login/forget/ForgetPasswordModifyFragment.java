/*
 * Password recovery screen that collects a new password twice and checks it locally. When all
 * checks pass it hands the password to the parent ForgetPasswordFragment, and validateAndSubmit
 * reports whether that happened.
 */
package com.cyvorio.wb.student.modules.login.forget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.solsabex.framework.network.NetworkManager;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.login.ForgetPasswordFragment;

/**
 * 忘记密码，输入新密码
 */
public class ForgetPasswordModifyFragment extends Fragment {
    /** 密码输入框 */
    private EditText passwordInput;
    /** 密码确认输入框 */
    private EditText confirmInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters from the container are not applied.
        return View.inflate(getActivity(), R.layout.fragment_forget_modify, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        passwordInput = (EditText) view.findViewById(R.id.password_input);
        confirmInput = (EditText) view.findViewById(R.id.password_confirm);
    }

    /**
     * Requires onViewCreated to have run, so that the inputs exist, and requires the parent
     * fragment to be a ForgetPasswordFragment. Checks stop at the first failure, each with its own
     * toast, and only full success returns true.
     */
    public boolean validateAndSubmit() {
        boolean valid = false;
        String password = passwordInput.getText().toString();
        String confirm = confirmInput.getText().toString();

        if (TextUtils.isEmpty(password)) {
            Toast.makeText(getActivity(), "请输入密码", Toast.LENGTH_SHORT).show();
        } else if (!password.matches("\\w{6,}")) {
            Toast.makeText(getActivity(), "密码为6-20位字母数字组合", Toast.LENGTH_SHORT).show();
        } else if (!password.equals(confirm)) {
            Toast.makeText(getActivity(), "两次密码不一致", Toast.LENGTH_SHORT).show();
        } else if (!NetworkManager.getInstance().getNetworkStatus().isConnected()) {
            Toast.makeText(getActivity(), R.string.network_not_avaliable, Toast.LENGTH_SHORT).show();
        } else {
            ForgetPasswordFragment fragment = (ForgetPasswordFragment) getParentFragment();
            fragment.setNewPassword(password);
            valid = true;
        }
        return valid;
    }
}
