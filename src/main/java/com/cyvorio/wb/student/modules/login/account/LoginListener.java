package com.cyvorio.wb.student.modules.login.account;

import com.cyvorio.wb.student.base.bean.LoginResponse;

/**
 * 登录过程中返回多种数据的监听器
 */
public interface LoginListener {

    /**
	 * 登录开始的时候回调这个方法
	 */
	public void onStart();
	
	/**
	 * 登录成功时，回调这个方法
	 */
	public void onSuccess(LoginResponse result);
	
	/**
	 * 登录失败时，回调这个方法
	 */
	public void onFailure(String errMsg);
}
