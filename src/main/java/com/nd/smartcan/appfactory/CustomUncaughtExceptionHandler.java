/*
 * Installs a process-wide uncaught-exception handler that records a crash flag and a uid in shared
 * preferences, so the next start can tell that the previous run crashed. setup creates a single
 * instance, which saves the previous default handler, loads the stored flag into
 * mIsLastStartupCrashedCache, resets the stored flag and loads the stored uid. On a crash the flag
 * is written unless unInstall was called or the previous start had already crashed, then
 * activities and notifications are cleared and the process is killed. isLastStartupCrashed,
 * getCrashUid and gotoSafeModeUpgradePage read that state afterwards, and checks for files under
 * /sdcard/fck can force test crashes or enable the handler in debuggable builds.
 */
package com.nd.smartcan.appfactory;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.BootStorageUtil;

import java.io.File;

public class CustomUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

	private static final String TAG = "CustomUncaughtException";
	private static final String ENV_CLIENT = "env_client";				// 客户端环境
	private static final String UPDATE_HOST = "update_host";
	private static final String STAGE = "stage";

	/*package*/ Thread.UncaughtExceptionHandler mDefaultHandler;
	private Context mContext;
	/*package*/ SharedPreferences mPref;
	private boolean mIsLastStartupCrashedCache = false;
	private Long mUid = (long)0;

	static final String PREF_NAME = "exception";
	static final String KEY_HAS_CRASH = "crashed";
	static final String KEY_UID = "uid";

	private volatile static CustomUncaughtExceptionHandler sInstance;
	private static boolean mIsUninstall;


	/*package*/ static volatile int mCount;

	/**
	 * Registering here replaces the current default handler, which is kept in mDefaultHandler;
	 * only setup calls this, so that happens at most once per process.
	 */
	CustomUncaughtExceptionHandler(Context context) {
		mContext = context;
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
		mIsUninstall = false;

		// The preference file may be moved into the storage context before it is read; a null
		// storage context falls back to the given context.
		Context storageContext = BootStorageUtil.getStorageContext(mContext);
		BootStorageUtil.moveSharedPreferencesFrom(storageContext, PREF_NAME);
		if (storageContext == null) {
			Logger.e(TAG, "CustomUncaughtExceptionHandler ctx is null");
			storageContext = mContext;
		}

		mPref = storageContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

		// The cache is taken before the stored flag is reset, so a crash marks only the next
		// start, while isLastStartupCrashed keeps reporting it for the whole process.
		mIsLastStartupCrashedCache = mPref.getBoolean(KEY_HAS_CRASH, false);
		mUid = mPref.getLong(KEY_UID, 0);

		if (mIsLastStartupCrashedCache)
			setCrashFlag(false);
	}

	/**
	 * Skips a null context and debuggable builds unless debugSafeMode is true; double-checked
	 * locking on the volatile sInstance creates at most one instance, and later calls ignore their
	 * context.
	 */
	public static void setup(Context context) {
		if (context == null) {
			Logger.i(TAG,"setup: context is null. skip");
			return;
		}

		if (   (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
			&& debugSafeMode() == false) {
			Logger.i(TAG,"setup: debug version.skip");
			return;
		}

		Log.i(TAG,"setup: ...");
		if (sInstance == null) {
			synchronized (CustomUncaughtExceptionHandler.class) {
				if (sInstance == null) {
					Log.i(TAG,"setup: new instance");
					sInstance = new CustomUncaughtExceptionHandler(context);
				} else {
					Log.i(TAG,"setup: instance exists.Do nothing");
				}
			}
		}
	}

	/**
	 * Writes the flag together with the current in-memory mUid using a synchronous commit; a
	 * failed commit is only logged.
	 */
	synchronized void setCrashFlag(boolean flag) {
		Log.i(TAG,"setCrashFlag: flag:" + flag);

		boolean commitSuccess = mPref.edit()
				.putBoolean(KEY_HAS_CRASH, flag)
				.putLong(KEY_UID, mUid)
				.commit();

		if (commitSuccess == false)
			Log.e(TAG, "preference-commit-error");
	}

	/**
	 * Before setup this does nothing; afterwards the uid stays in memory until the next
	 * setCrashFlag persists it.
	 */
	public static synchronized void setUid(Long uid) {
		if (sInstance == null) {
			return;
		}
		sInstance.mUid = uid;
	}

	public static boolean isLastStartupCrashed() {
		if (sInstance == null) {
			return false;
		}
		return sInstance.mIsLastStartupCrashedCache;
	}

	public static Long getCrashUid() {
		if (sInstance == null) {
			return (long)0;
		}
		return sInstance.mUid;
	}

	/**
	 * Only sets a static flag: the handler stays registered, but later crashes no longer write the
	 * crash flag.
	 */
	public static void unInstall() {
		Log.i(TAG,"unInstall: ...");
		if (sInstance == null) {
			Log.i(TAG,"unInstall: no instance. Do nothing");
			return;
		}

		mIsUninstall = true;
		Log.i(TAG,"unInstall: ... ok");
	}

	@Override
	public void uncaughtException(Thread t, Throwable e) {
		Log.d(TAG, "uncaughtException catched : " + e.getMessage());

		// In a run that follows a crash, the constructor has already reset the stored flag and it
		// is not set again here, so the start after that is treated as normal.
		if (mIsLastStartupCrashedCache == false) {
			if (mIsUninstall == false) {
				setCrashFlag(true);
			}
		} else {
			Log.e(TAG, "catch exception in safe-mode");
			e.printStackTrace();
		}

		if (mContext != null) {

			// With a context the process is killed and System.exit does not return, so the default
			// handler below is reached only when mContext is null.
			AppFactory.instance().removeAllActivities();

			Context c = mContext;
			NotificationManager mNotificationManager = ((NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE));
			if (mNotificationManager != null) {
				mNotificationManager.cancelAll();
			}
			Logger.w(TAG, "异常退出应用");
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(1);
			System.gc();
		} else {
			Logger.w(TAG, "context is null");
		}

		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(t, e);
		} else {
			Log.w(TAG, "uncaughtException()  mDefaultHandler is null");
		}
	}

	/**
	 * 触发条件 /sdcard/fck/app 存在
	 */
	public static void debugMakeCrashAtAppCreate() {
		File f = new File("/sdcard/fck/app");
		if (f.exists()) {
			Log.d(TAG,"debugMakeCrashAtAppCreate: make nullPointer Exception");
			throw new NullPointerException("make nullPointer Exception");
		} else {
			Log.d(TAG,"debugMakeCrashAtAppCreate: do nothing");
		}
	}

	/**
	 * 触发条件 /sdcard/fck/ctn 存在
	 */
	public static void debugMakeCrashAtContainer() {
		File f = new File("/sdcard/fck/ctn");
		if (f.exists()) {
			Log.d(TAG,"debugMakeCrashAtContainer: make nullPointer Exception");
			throw new NullPointerException("make nullPointer Exception");
		} else {
			Log.d(TAG,"debugMakeCrashAtContainer: do nothing");
		}
	}

	/**
	 * True only when /sdcard/fck exists and is a directory; setup uses it to enable the handler in
	 * debuggable builds.
	 */
	static boolean debugSafeMode() {
		File d = new File("/sdcard/fck");
		if (d.exists() && d.isDirectory()) {
			Log.d(TAG,"debugSafeMode?: yes");
			return true;
		}
		Log.d(TAG,"debugSafeMode?: no");
		return false;
	}

	public static void gotoSafeModeUpgradePage(Activity activity) {
		if (sInstance == null) {
			return;
		}

		Log.d(TAG,"gotoSafeModeUpgradePage: ");
		sInstance.triggerSafeModeUpgradeUI(activity);
	}

	/**
	 * The upgrade activity is resolved by name at runtime; if it is absent the method returns
	 * before mCount is increased, and without an activity it starts from mContext with
	 * NEW_TASK|CLEAR_TASK, as Android requires for starts from a non-activity context.
	 */
	void triggerSafeModeUpgradeUI(Activity activity) {
		Class klass = null;
		try {
			klass = Class.forName("com.nd.apf.update.ui.UpgradeOnCrashActivity");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		if (klass == null) {
			Log.d(TAG,"triggerSafeModeUpgradeUI: no class UpgradeOnCrashActivity");
			return;
		}

		++mCount;

		Intent it = null;
		if (activity != null) {
			it = new Intent(activity, klass);
		} else {
			it = new Intent(mContext, klass);
			it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
		}
		if (activity != null) {
			activity.startActivity(it);
		} else {
			mContext.startActivity(it);
		}
	}
}
