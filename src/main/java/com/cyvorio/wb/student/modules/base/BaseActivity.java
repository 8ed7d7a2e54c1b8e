package com.cyvorio.wb.student.modules.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;

import com.solsabex.framework.provider.ServiceProvider;

public class BaseActivity extends FragmentActivity {

	@Override
	public Object getSystemService(String name) {
		ServiceProvider sp = ServiceProvider.getInstance();
		Object svc;
		// Same lookup order as BaseApp: the provider's service first, the platform's otherwise.
		if (sp != null && (svc = sp.getService(name)) != null) {
			return svc;
		}

		return super.getSystemService(name);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Subclasses must call setContentView only after this, because a window feature cannot be
        // requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}
}
