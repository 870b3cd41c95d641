package com.cytedex.teacheronline.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * 全局异常捕获: logs every uncaught exception with the app version, then hands it on to the handler
 * that was installed before (normally the system one, which ends the process), else to the thread's group.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static final String TAG = "CrashHandler";

	private static CrashHandler instance;

	private final Thread.UncaughtExceptionHandler previousHandler;
	private final String appInfo;

	private CrashHandler(Context context) {
		String version = "?";
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			version = info.versionName + "(" + info.versionCode + ")";
		} catch (PackageManager.NameNotFoundException e) {
			// keep "?"
		}
		appInfo = context.getPackageName() + " " + version;
		previousHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	/**
	 * 安装为默认异常处理器, only once per process
	 */
	public static synchronized CrashHandler getInstance(Context context) {
		if (instance == null) {
			instance = new CrashHandler(context);
			Thread.setDefaultUncaughtExceptionHandler(instance);
		}
		return instance;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e(TAG, "crash in " + appInfo + ", thread " + thread.getName(), ex);
		if (previousHandler != null) {
			previousHandler.uncaughtException(thread, ex);
		} else {
			thread.getThreadGroup().uncaughtException(thread, ex);
		}
	}
}
