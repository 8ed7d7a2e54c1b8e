/*
 * Screen for typing an API address by hand: it inflates an input field and puts a confirm action
 * on the header that is handled by WriteApiClickListener. Both header calls cast the UI helper to
 * BlockadePageHelper, so this fragment needs that helper type or it throws ClassCastException.
 */
package com.cyvorio.wb.student.modules.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;

public class WriteAPIFragment extends BaseUIFragment{
	
	/**
	 * Package-visible and set in onCreateViewImpl, so code in this package can read the typed text
	 * once the view exists.
	 */
	EditText apiInputView;

	@Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
    	View rootView = View.inflate(getActivity(), R.layout.layout_write_api, null);
    	apiInputView = (EditText)rootView.findViewById(R.id.api_input);
    	return rootView;
    }
    
    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        ((BlockadePageHelper)getUIFragmentHelper()).getHeaderWidget().setTitle("手动录入API");
        ((BlockadePageHelper)getUIFragmentHelper()).getHeaderWidget().setRightTextAction("确定", new WriteApiClickListener(this));
    }
}
