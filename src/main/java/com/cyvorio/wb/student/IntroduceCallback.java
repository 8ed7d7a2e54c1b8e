package com.cyvorio.wb.student;

import com.cyvorio.wb.student.modules.login.ForgetStepListener;

class IntroduceCallback implements ForgetStepListener{
	final MainActivity activity;
	
	IntroduceCallback(MainActivity owner){
		activity = owner;
	}
	
	@Override
	public void onNextStep() {
		activity.loadPage(MainActivity.PAGE_LOGIN,false);
	}

	@Override
	public void onStepReset() {
		activity.loadPage(MainActivity.PAGE_REGISTER, false);
	}
}
