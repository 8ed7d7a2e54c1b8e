/*
 * Account security page: it shows the current login name as a hint in the account field, and
 * tapping the password row opens the password change flow through OpenModifyPwdListener.
 */
package com.cyvorio.wb.student.modules.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.common2.CommonUtils;

public class SafeFragment extends com.solsabex.framework.app.fragment.BaseUIFragment{

	private View.OnClickListener accountClickListener = new OpenModifyPwdListener(this);
	
	@Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);

    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        getTitleBar().setTitle("账号安全");

        View rootView = View.inflate(getActivity(), R.layout.layout_safe, null);
        rootView.findViewById(R.id.password).setOnClickListener(accountClickListener);
        ((TextView)rootView.findViewById(R.id.account)).setHint(CommonUtils.getCurrentUser().loginName);
        return rootView;

    }
}
