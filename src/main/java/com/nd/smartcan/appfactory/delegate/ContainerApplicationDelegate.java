/*
 * Tracks whether the second dex ("dex2") has been installed for the current app version, using a
 * marker shared between processes. The marker is the version code joined to the package name.
 * needWait compares it with the copy saved in a multi-process SharedPreferences file, and
 * installFinish saves the current marker. waitForDexopt starts an activity and then polls needWait
 * until the two match or about ten seconds pass. The class also decides once, when it loads,
 * whether the VM version string means the VM has built-in multidex support.
 */
package com.nd.smartcan.appfactory.delegate;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.nd.smartcan.commons.util.helper.Tools;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * ND保持代理类
 */
public final class ContainerApplicationDelegate {
	private static final String TAG = "ContainerApplicationDelegate";
	private static final int VM_WITH_MULTIDEX_VERSION_MAJOR = 2;

	private static final int VM_WITH_MULTIDEX_VERSION_MINOR = 1;
	/**
	 * Computed once when the class loads. For example, "2.1.0" gives true, while "1.6.0" or a null
	 * property gives false.
	 */
	public static final boolean IS_VM_MULTIDEX_CAPABLE = isVMMultidexCapable(System.getProperty("java.vm.version"));
	/**
	 * Used both as the suffix of the preferences file name and as the key inside that file.
	 */
	private static final String KEY_DEX2_SHA1 = "nd_appfactory_dex_sha";

	private ContainerApplicationDelegate() {
	}
	
	/**
	 * A null or empty process name gives false. Any process whose name contains ":mini" counts as
	 * a quick start.
	 */
	public static boolean quickStart(Context context) {
		String strCurProcess = getCurProcessName(context);
		if (!TextUtils.isEmpty(strCurProcess) && strCurProcess.contains(":mini")) {
			Log.d("loadDex", ":mini start!");
			return true;
		}
		return false;
	}
	
	public static boolean needWait(Context context) {
		String flag = get2thDexSHA1(context);
		SharedPreferences sp = context.getSharedPreferences(context.getPackageName() + KEY_DEX2_SHA1,
				Context.MODE_MULTI_PROCESS);
		String saveValue = sp.getString(KEY_DEX2_SHA1, "");
		// Before the first installFinish the stored default "" never equals a real marker, so the
		// result is true. A null marker also gives true, because "".equals(null) is false.
		return !saveValue.equals(flag);
	}
	
	/**
	 * No hash is computed. The result is the version code followed by the package name, e.g. 105
	 * and "com.example.app" give "105com.example.app". It changes on every version upgrade and is
	 * null if the package lookup throws.
	 */
	public static String get2thDexSHA1(Context context) {
		Log.w("appPerformance", " begin app  get2thDexSHA1 ");
		// 使用版本号加包名作为flag
		try {
			PackageManager manager;
			PackageInfo info;
			manager = context.getPackageManager();
			info = manager.getPackageInfo(context.getPackageName(), 0);
			String dex2Path;
			dex2Path = info.versionCode+context.getPackageName();
			Log.w("appPerformance", " end app  get2thDexSHA1 define file " + dex2Path);
			return dex2Path;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 将dex2加载完毕后的版本号写到SharedPreferences中
	 */
	public static void installFinish(Context context) {
		SharedPreferences flagPref = context.getSharedPreferences(
				context.getPackageName() + KEY_DEX2_SHA1, Context.MODE_MULTI_PROCESS);
		// commit writes synchronously, so the new marker is persisted before this returns and a
		// waiting process can then find a match.
		flagPref.edit().putString(KEY_DEX2_SHA1, get2thDexSHA1(context)).commit();
	}

	/**
	 * 获取当前进程名
	 *
	 * @param context context
	 * @return 当前进程名
	 */
	public static String getCurProcessName(Context context) {
		return Tools.getCurProcessName(context);
	}
	
	/**
	 * 启动指定的Activity，并等待dex2安装完成，最多等待10秒
	 *
	 * @param context context
	 * @param actName actName
	 */
	public static void waitForDexopt(final Context context, String actName) {
		Intent intent = new Intent();
		intent.setComponent(new ComponentName(context.getPackageName(), actName));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The activity is started before polling, so it runs while the calling thread blocks
		// below.
		context.startActivity(intent);
		long startTime = System.currentTimeMillis();
		long waitTime = 0L;
		// This blocks the calling thread. An interrupt is only logged and the loop keeps polling.
		while (needWait(context)) {
			try {
				waitTime = System.currentTimeMillis() - startTime;
				Log.d("loadDex", "wait ms :" + waitTime);
				// The deadline is checked before each 200 ms sleep, so the total wait can overrun
				// 10 s by up to one sleep.
				if (waitTime >= 10 * 1000) {
					return;
				}
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 当前虚拟机是否支持multidex
	 *
	 * @return 是否支持multidex
	 */
	private static boolean isVmMultidexCapable() {
		return IS_VM_MULTIDEX_CAPABLE;
	}

	public static boolean isVMMultidexCapable(String versionString) {
		boolean isMultidexCapable = false;
		if (versionString != null) {
			// The whole string must be "major.minor" or "major.minor.patch" made of digits. "2.1"
			// matches, but "2.1.0-beta" does not and yields false.
			Matcher matcher = Pattern.compile("(\\d+)\\.(\\d+)(\\.\\d+)?").matcher(versionString);
			if (matcher.matches()) {
				try {
					int major = Integer.parseInt(matcher.group(1));
					int minor = Integer.parseInt(matcher.group(2));
					// A digit group too long for an int throws NumberFormatException, which leaves
					// the result false.
					isMultidexCapable = major > 2 || major == 2 && minor >= 1;
				} catch (NumberFormatException e) {
					;
				}
			}
		}

		Log.i("ContainerApplication", "VM with version " + versionString + (isMultidexCapable ? " has multidex support" : " does not have multidex support"));
		return isMultidexCapable;
	}
}
