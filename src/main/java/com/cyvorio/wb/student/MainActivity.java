/*
 * Single host activity that swaps fragments by page index and connects the login, update and chat
 * services to small listener classes in this package. loadPage only posts a LoadPageTask through
 * TaskRunner; when that task runs it calls showPage, which builds and installs the fragment.
 * onCreate registers listeners, connects chat and queues the splash page, and onDestroy removes
 * the same listener objects and disconnects. The helper classes read and change several fields
 * directly: the dialogs, the update manager, the message service and the static retryCount.
 */
package com.cyvorio.wb.student;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.easemob.EMConnectionListener;
import com.solsabex.framework.app.activity.NavigateActivity;
import com.solsabex.framework.app.fragment.BaseFragment;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.app.fragment.FragmentAnimation;
import com.solsabex.framework.app.fragment.FragmentPlugin;
import com.solsabex.framework.app.fragment.FragmentUiProvider;
import com.solsabex.framework.utils.BaseApp;
import com.solsabex.framework.utils.BroadcastUtils;
import com.solsabex.framework.utils.TaskRunner;
import com.cyvorio.wb.student.base.update.ProfileApiCallback;
import com.cyvorio.wb.student.base.update.UpdateManager;
import com.cyvorio.wb.student.base.util.ChannelUtils;
import com.cyvorio.wb.student.base.util.HtmlTemplate;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.common2.DialogHelper;
import com.cyvorio.wb.student.modules.common2.EventLogger;
import com.cyvorio.wb.student.modules.common2.TaskStateListener;
import com.cyvorio.wb.student.modules.common2.ViewFactory;
import com.cyvorio.wb.student.modules.login.ForgetPasswordFragment;
import com.cyvorio.wb.student.modules.login.IntroduceFragment;
import com.cyvorio.wb.student.modules.login.LoginFragment;
import com.cyvorio.wb.student.modules.login.RegisterFragment;
import com.cyvorio.wb.student.modules.login.SplashFragment;
import com.cyvorio.wb.student.modules.login.account.LoginManager;
import com.cyvorio.wb.student.modules.login.account.LoginObserver;
import com.cyvorio.wb.student.modules.main.MainFragment;
import com.cyvorio.wb.student.modules.message.service.chat.ChatCallbackAdapter;
import com.cyvorio.wb.student.modules.message.service.chat.MessageService;
import com.cyvorio.wb.student.modules.message.utils.CallReceiver;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends NavigateActivity {
	/**
	 * Page indices for loadPage and showPage; any other value matches no case, so showPage does
	 * nothing.
	 */
	static final int PAGE_INTRODUCE = 0;
	static final int PAGE_SPALSH = 1;
	static final int PAGE_REGISTER = 2;
	static final int PAGE_LOGIN = 3;
	static final int PAGE_MAIN = 4;
	static final int PAGE_RESET_PASSWORD = 5;

	private LoginManager loginManager;
	/**
	 * Package-private so the helper listeners and tasks in this package can reach them directly.
	 */
	UpdateManager updateManager;
	MessageService messageService;
	CallReceiver callReceiver = new CallReceiver();

	private Dialog updateDialog;

	ProgressDialog progressDialog;

	/**
	 * Kept in fields so onDestroy removes the very objects that onCreate added.
	 */
	private ChatCallbackAdapter chatCallbackAdapter = new ChatReconnectCallback(this);

	private EMConnectionListener connectionListener = new KickOutListener(this);

	private LoginObserver loginObserver = new LoginEventListener(this);

	private Dialog kickOutDialog = null;

	private ProfileApiCallback profileApiCallback = new UpdateStateListener(
			this);

	/**
	 * Static, so every instance shares it and it outlives the activity. ChatReconnectCallback
	 * counts retries in it and resets it on success or after three retries.
	 */
	static int retryCount = 0;

	/**
	 * Handed to each DownloadTask started from the update dialog.
	 */
	TaskStateListener taskStateListener = new ProgressUpdateCallback(this);

	private AsyncTask initDataTask = new InitDataTask(this);

	final void loadPage(int pageType, boolean isNow) {
		TaskRunner.post(new LoadPageTask(this, pageType, isNow));
	}

	/**
	 * Builds and installs the fragment for pageType. isNow is used only by the login page, which
	 * receives it under the argument key replace.
	 */
	final void showPage(int pageType, boolean isNow) {
		switch (pageType) {
		case PAGE_INTRODUCE:
			IntroduceFragment introduceFragment = (IntroduceFragment) BaseUIFragment
					.newFragment(this, IntroduceFragment.class, null,
							FragmentAnimation.ANIM_NONE);
			introduceFragment.attach(this, null);
			introduceFragment
					.setListener(new IntroduceCallback(this));
			// The introduce page becomes the root, then the back stack is emptied so no earlier
			// page stays under it.
			setRootFragment(introduceFragment);
			clearBackStack();
			break;
		case PAGE_SPALSH:
			clearBackStack();
			SplashFragment splashFragment = (SplashFragment) BaseUIFragment.newFragment(
					this, SplashFragment.class, null, FragmentAnimation.ANIM_NONE);
			splashFragment.setListener(new LoginStateCallback(this));
			setRootFragment(splashFragment);
			break;
		case PAGE_LOGIN:
			Bundle loginBundle = new Bundle();
			loginBundle.putBoolean("replace", isNow);
			LoginFragment loginFragment = (LoginFragment) Fragment.instantiate(this,
					LoginFragment.class.getName(), loginBundle);
			loginFragment.setListener(new LoginCallback(this));
			// Login, register and reset password pages go through showFragment instead of
			// replacing the root fragment.
			showFragment(loginFragment);
			break;
		case PAGE_REGISTER:
			RegisterFragment registerFragment = (RegisterFragment) Fragment
					.instantiate(this, RegisterFragment.class.getName());
			showFragment(registerFragment);
			break;
		case PAGE_MAIN:
			MainFragment mainFragment = (MainFragment) MainFragment.newFragment(this,
					MainFragment.class, null, FragmentAnimation.ANIM_NONE);
			mainFragment.attach(this, null);
			mainFragment.setCallback(new MainFragmentCallback(this,
					mainFragment));
			setRootFragment(mainFragment);
			break;
		case PAGE_RESET_PASSWORD:
			ForgetPasswordFragment forgetPasswordFragment = (ForgetPasswordFragment) Fragment
					.instantiate(this, ForgetPasswordFragment.class.getName());
			showFragment(forgetPasswordFragment);
			break;
		}
	}

	/**
	 * Replaces any showing update dialog with one built from the current version info, and shows
	 * nothing when that info is null. Each two-character backslash-n in the description becomes a
	 * real newline, so text stored as Fix A backslash-n Fix B shows on two lines.
	 */
	final void showUpdateDialog() {
		if (null != updateDialog && updateDialog.isShowing()) {
			updateDialog.dismiss();
		}

		if (null != updateManager.getVersionInfo()) {
			updateDialog = DialogHelper.createGravityMessageDialog(
					MainActivity.this,
					3,
					"更新", "下载安装", "取消",
					updateManager.getVersionInfo().description.replace("\\n", "\n"),
					new UpdateDialogListener(this));
			// For type 2 the dialog cannot be cancelled, so the user must choose; declining then
			// finishes the activity in UpdateDialogListener.
			if (2 == updateManager.getVersionInfo().type) {
				updateDialog.getWindow().getDecorView()
						.setOnTouchListener(null);
				updateDialog.setCancelable(false);
			}
			updateDialog.show();
		}
	}

	/**
	 * Always opens a new horizontal dialog with a range of 0 to 100 that cannot be cancelled,
	 * after dismissing any showing one; UpdateProgressTask sets its value.
	 */
	final void showDownloadProgress() {
		if (null != progressDialog && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		progressDialog = new ProgressDialog(
				this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setTitle("下载更新");
		progressDialog.setMax(100);
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
	}

	/**
	 * Any Throwable, including one from getNetworkType, is printed and swallowed, so the report
	 * never breaks onCreate.
	 */
	private void reportNetworkType() {
		try {
			Map<String, String> data = new HashMap<String, String>();
			data.put("result", getNetworkType());
			EventLogger.logEvent("network_type", data);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	public FragmentPlugin getFragmentPlugin(BaseFragment fragment) {
		return createPlugin(fragment);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Only BaseUIFragment instances get a BlockadePageHelper plugin; other fragments get null.
	 */
	public BlockadePageHelper createPlugin(BaseFragment fragment) {
		if (fragment instanceof BaseUIFragment) {
			return new BlockadePageHelper((BaseUIFragment) fragment);
		}
		return null;
	}

	/**
	 * Logs out when a login manager exists. It then replaces any showing kick-out dialog with a
	 * new one that cannot be cancelled and says the account signed in on another device. The
	 * dialog's single button only dismisses it.
	 */
	public void showKickOutDialog() {
		if (loginManager != null) {
			loginManager.logout(null);
		}
		if (kickOutDialog != null && kickOutDialog.isShowing()) {
			kickOutDialog.dismiss();
		}
		kickOutDialog = DialogHelper.createMessageDialog(this, "提示", "确定",
				null, "该账号已在其他设备登录，如果不是你的操作，请重新登录修改密码。",
				new ExitDialogListener(this));
		kickOutDialog.setCancelable(false);
		kickOutDialog.getWindow().getDecorView().setOnTouchListener(null);
		kickOutDialog.show();
	}

	/**
	 * Returns WIFI, 2G, 3G or 4G, or an empty string when nothing is connected or the network is
	 * neither Wi-Fi nor mobile. Unlisted mobile subtypes fall back to the subtype name, where
	 * TD-SCDMA, WCDMA and CDMA2000 in any letter case count as 3G. For example, an unlisted
	 * subtype named wcdma gives 3G, while one named GSM is returned as GSM.
	 */
	public String getNetworkType() {
		ConnectivityManager connectMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mNetworkInfo = connectMgr.getActiveNetworkInfo();
		if (mNetworkInfo == null || !mNetworkInfo.isConnected()) {
			return "";
		}

		// 判断是否为WIFI 判断3G网络
		if (mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
			return "WIFI";
		} else if (mNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
			String strSubTypeName = mNetworkInfo.getSubtypeName();
			switch (mNetworkInfo.getSubtype()) {
			case TelephonyManager.NETWORK_TYPE_1xRTT:
			case TelephonyManager.NETWORK_TYPE_CDMA:
			case TelephonyManager.NETWORK_TYPE_EDGE:
			case TelephonyManager.NETWORK_TYPE_GPRS:
			case TelephonyManager.NETWORK_TYPE_IDEN:
				return "2G";
			case TelephonyManager.NETWORK_TYPE_UMTS:
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
			case TelephonyManager.NETWORK_TYPE_EHRPD:
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
			case TelephonyManager.NETWORK_TYPE_HSDPA:
			case TelephonyManager.NETWORK_TYPE_HSPA:
			case TelephonyManager.NETWORK_TYPE_HSUPA:
			case TelephonyManager.NETWORK_TYPE_EVDO_B:
			case TelephonyManager.NETWORK_TYPE_HSPAP:
				return "3G";
			case TelephonyManager.NETWORK_TYPE_LTE:
				return "4G";
			default:
				if (strSubTypeName.equalsIgnoreCase("TD-SCDMA")
						|| strSubTypeName.equalsIgnoreCase("WCDMA")
						|| strSubTypeName.equalsIgnoreCase("CDMA2000")) {
					return "3G";
				} else {
					return strSubTypeName;
				}
			}
		}
		return "";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initNavigate();
		MainActivity.this.getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		loginManager = (LoginManager) getSystemService("com.knownbox.wb.teacher_login_service");
		loginManager.getObservers().addListener(loginObserver);

		updateManager = (UpdateManager) getSystemService("com.cyvorio.wb_update");
		updateManager.getListeners().addListener(profileApiCallback);

		messageService = (MessageService) BaseApp.getApp().getSystemService(
				"com.cyvorio.wb.student_emchatservice");
		// Both listeners are added before connect, so they already see the first login result and
		// connection events.
		messageService.getDispatcher().addLoginCallback(chatCallbackAdapter);
		messageService.getDispatcher().addConnectionListener(connectionListener);
		messageService.connect();
		

		FragmentUiProvider.getInstance().setDelegate(new ViewFactory());

		// 初始化页面
		if (loginManager != null && loginManager.isLoggedIn()) {
			((App) App.getApp()).onLoggedIn();
		}

		// Queued, so a posted LoadPageTask installs the splash page later rather than inside this
		// call.
		loadPage(PAGE_SPALSH, true);
		
		initDataTask.execute();
		
		//获取渠道
		AnalyticsConfig.setChannel(ChannelUtils.getChannel(this));
		
		//生成html
		new HtmlTemplate().generate();
		
		
		MobclickAgent.setDebugMode(true);
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.updateOnlineConfig(this);

		reportNetworkType();
	}

	/**
	 * Removes the same listener objects onCreate added. Unregistering the call receiver may fail,
	 * because only ChatReconnectCallback.onSuccess registers it, so errors there are ignored.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (loginManager != null) {
			loginManager.getObservers().removeListener(loginObserver);
		}
		if (updateManager != null) {
			updateManager.getListeners().removeListener(profileApiCallback);
		}
		try{
			if(callReceiver != null) {
				BroadcastUtils.unregisterGlobalReceiver(callReceiver);
			}
		}catch (Exception e){
			
		}
		
		if (messageService != null) {
			messageService.getDispatcher().removeConnectionListener(connectionListener);
			messageService.getDispatcher().removeLoginCallback(chatCallbackAdapter);
			messageService.disconnect();
		}
	}

	/**
	 * New intents reach the main fragment only while logged in and only when it is the top
	 * fragment; otherwise they are dropped.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (loginManager != null && loginManager.isLoggedIn()) {
			if (null != intent) {
				BaseFragment baseFragment = getTopFragment();
				if (baseFragment instanceof MainFragment) {
					baseFragment.handleIntent(intent);
				}
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
		MobclickAgent.onPause(this);
	}

	/**
	 * While App.isConnected stays false after error -1014, every resume shows the kick-out dialog
	 * again.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (!App.isConnected) {
			showKickOutDialog();
		}
		MobclickAgent.onPageStart(getClass().getSimpleName());
		MobclickAgent.onResume(this);
	}

	/**
	 * Empty and without a super call, so nothing is saved to outState.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}
}
