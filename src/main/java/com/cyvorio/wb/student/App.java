/*
 * Application subclass that installs multidex in attachBaseContext. In onCreate it starts Stetho
 * and the framework initializer in every process, but does the rest of the setup only in the main
 * process named com.cyvorio.wb.student. That setup configures logging, API mode, the framework
 * root directory and credentials. It registers the database and cache services, the network
 * provider, the service registry and the error handler. Last, it attaches a connection listener to
 * the chat message service that keeps the static isConnected flag current.
 */
package com.cyvorio.wb.student;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.support.multidex.MultiDex;

import com.easemob.EMConnectionListener;
import com.facebook.stetho.Stetho;
import com.solsabex.framework.config.FrameworkConfig;
import com.solsabex.framework.network.cache.DataCacheService;
import com.solsabex.framework.service.ServiceManager;
import com.solsabex.framework.error.ErrorManager;
import com.solsabex.framework.log.Logger;
import com.solsabex.framework.network.NetworkManager;
import com.solsabex.framework.provider.ServiceProvider;
import com.solsabex.framework.utils.AppInitializer;
import com.solsabex.framework.utils.BaseApp;
import com.cyvorio.wb.student.base.db.AppDatabase;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.base.util.AppNetworkProvider;
import com.cyvorio.wb.student.base.util.StorageUtils;
import com.cyvorio.wb.student.modules.common2.ErrorMessageHandler;
import com.cyvorio.wb.student.modules.common2.ImageUtils2;
import com.cyvorio.wb.student.modules.common2.ServiceRegistry;
import com.cyvorio.wb.student.modules.message.service.chat.MessageService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class App extends BaseApp {

	private EMConnectionListener mConnectionListener = new AppConnectionListener(this);

	private MessageService mEMChatService;

	/**
	 * Shared flag read by MainActivity.onResume: AppConnectionListener clears it on error -1014,
	 * and a connect or LogoutTask sets it back to true.
	 */
	public static boolean isConnected = true;
	
	public List activities = new ArrayList();

	// 根据pid查找进程名
	private String getProcessName(int pid) {
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> l = am
				.getRunningAppProcesses();
		Iterator<ActivityManager.RunningAppProcessInfo> i = l.iterator();
		while (i.hasNext()) {
			ActivityManager.RunningAppProcessInfo info = (i
					.next());
			try {
				if (info.pid == pid)
					return info.processName;
			} catch (Exception e) {
			}
		}
		return null;
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		MultiDex.install(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Stetho.initializeWithDefaults(this);
		AppInitializer.init();
		// Processes with any other name, or with an unknown one, return here and skip the setup
		// below.
		String processName = getProcessName(Process.myPid());
		if (processName == null
				|| !processName.equalsIgnoreCase("com.cyvorio.wb.student")) {
			return;
		}
		Logger.setDebug(ImageUtils2.isDebugBuild(ServerMode.LOG_MODE.getValue()));
		Logger.setLevel(6);
		ApiUrls.setDebugMode(ImageUtils2.isDebugBuild(ServerMode.API_MODE.getValue()));
		FrameworkConfig.init(this).setRootDir(StorageUtils.getCyvorioDir())
				.setKey("YOUR_KEY").setSecret("YOUR_SECRET").setMode(2)
				.setDebug(ImageUtils2.isDebugBuild(ServerMode.LOG_MODE.getValue()));
		ServiceManager.getInstance().register(new AppDatabase());
		ServiceManager.getInstance().register(DataCacheService.class, new DataCacheService());
		NetworkManager.getInstance().setProvider(new AppNetworkProvider(this));
		ServiceProvider.getInstance().setRegistry(new ServiceRegistry());
		ErrorManager.getInstance().setHandler(new ErrorMessageHandler());

		// Fetched by a custom service name; MainActivity looks up the same name, adds its own
		// listeners and connects.
		mEMChatService = (MessageService) getSystemService("com.cyvorio.wb.student_emchatservice");
		mEMChatService.getDispatcher().addConnectionListener(mConnectionListener);
	}

	public void onLoggedIn() {
	}

	public void onLoggedOut() {
	}
	
}
