/*
 * Static helpers behind UpdateControl: they decide whether a version check is due from values kept
 * in the shared preferences file, build the update query URL, read the installed version code, and
 * send command intents to the download service. Each service intent carries a command code under
 * key_down_order_code (create, remove or network change) plus the extras for that command. The
 * preference keys read here are the same ones UpdateControl reads and writes, so both classes
 * share that file as their persisted state.
 */
package com.nd.apf.update;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.nd.apf.update.builder.UpdateBuilder;
import com.nd.apf.update.download.DownInstallationPackageService;
import com.nd.apf.update.download.DownInstallationPackageServiceHelper;
import com.nd.apf.update.version.interfaces.IVersionInfo;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * UpdateControl 类的辅助类 做一些 确定但是不适合在UpdateControl类里的操作
 */

public final class UpdateControlHelper {

	private static final String TAG = UpdateControlHelper.class.getSimpleName();

	/**
	 * 是否可以进行检查更新
	 */
	static boolean shouldCheckVersion(Context context, boolean isUserTriggerCheckUpdate, long lastRequestTime,
	                                  boolean ifLastRequestForce, String lastRequestVersionCode, long needTimeInterval, long nextTimeToUpdate) {

		// 用户触发任何时候都可以检查更新
		if (isUserTriggerCheckUpdate) {
			return true;
		}
		//假如上次是强制更新 && apk还没有更新成功 不判断时间 直接可以再请求更新
		if (ifLastRequestForce) {
			// 现在版本小于上次请求版本
			long curVersion = getCurrentAppVersionCode(context);
			// This runs only when the last request was forced: if the version code stored then is
			// still above the installed one, the forced update has not been installed, so the time
			// limits below are skipped. For example, a stored "120" against an installed 110
			// returns true at once.
			if (Long.parseLong(lastRequestVersionCode) > curVersion) {
				return true;
			}
		}
		// 在下次提醒更新时间内 不去向远端请求版本信息
		long curMillis = System.currentTimeMillis();
		// A stored next-update time still in the future blocks the check, while the default of 0
		// never does.
		long timeDis = nextTimeToUpdate - curMillis;
		if (timeDis > 0) {
			return false;
		}
		// 异常情况 处理时间间隔小于0的情况
		if (needTimeInterval < 0) {
			// A negative interval is treated as no interval at all.
			needTimeInterval = 0;
		}
		// For example, with an interval of 86,400,000 ms and a last request 3,600,000 ms ago,
		// disInterval is below the interval and the result is false. A stored time of 0 makes
		// disInterval the whole epoch time, which passes any interval shorter than that.
		long disInterval = System.currentTimeMillis() - lastRequestTime;
		// 上次更新时间 小于 规定的时间间隔 不去向远端请求版本信息
		if (disInterval < needTimeInterval) {
			return false;
		}
		return true;
	}

	/**
	 * 获取单元应用升级文件全路径
	 *
	 * @param context    上下文
	 * @param host       域名
	 * @param uid        用户 userId
	 * @param pluginName 单元应用名称
	 * @return 升级文件全路径
	 */
	public static String getUpdateUrl(Context context, String host, long uid, String pluginName) {
		// Package name and installed version code come from the context, and the rest goes to the
		// builder below.
		String appVersionCode = String.valueOf(getCurrentAppVersionCode(context));
		return getUpdateUrl(context.getPackageName(), appVersionCode, host, uid, pluginName);
	}

	/**
	 * 获取单元应用升级文件全路径
	 *
	 * @param packageName 包名
	 * @param appVersion  应用版本号
	 * @param host        域名
	 * @param uid         用户 userId
	 * @param pluginName  单元应用名称
	 * @return 升级文件全路径
	 */
	static String getUpdateUrl(String packageName, String appVersion, String host, long uid, String pluginName) {

		// Any empty required part returns null rather than a partial URL.
		if (TextUtils.isEmpty(packageName)) {
			Logger.w(TAG, "getUpdateUrl packageName 为空");
			return null;
		}
		if (TextUtils.isEmpty(appVersion)) {
			Logger.w(TAG, "getUpdateUrl appVersion 为空");
			return null;
		}
		if (TextUtils.isEmpty(host)) {
			Logger.w(TAG, "getUpdateUrl host 为空");
			return null;
		}
		if (TextUtils.isEmpty(pluginName)) {
			Logger.w(TAG, "getUpdateUrl envClient 为空");
			return null;
		}
		// A zero uid is kept with only a warning, and a negative uid is sent as 0.
		if (uid <= 0) {
			Logger.w(TAG, "getUpdateUrl userId 不能小于等于0");
			if (uid < 0) {
				uid = 0;
			}
		}
		String sys = String.valueOf(Build.VERSION.SDK_INT);
		StringBuilder sb = new StringBuilder();
		if (host != null) {
			// host is known to be non-empty here, but trimming can still empty it (for example "
			// "), and then the URL starts directly with the path.
			host = host.trim();
			if (!TextUtils.isEmpty(host)) {
				//去掉 host 尾端的"/"
				host = host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
				sb.append(host);
			}
		}
		sb.append("/v0.5/manage/");
		sb.append(packageName.trim() + "/");
		sb.append(pluginName.trim() + "/");
		// Example: host "h", package "a.b", plugin "p", version "7", uid 0 and SDK 30 give
		// "h/v0.5/manage/a.b/p/7?packageType=0&userId=0&systemVersion=30".
		sb.append(appVersion.trim() + "?");
		sb.append("packageType=0");
		sb.append("&userId=" + uid);
		if (!TextUtils.isEmpty(sys)) {
			sb.append("&systemVersion=" + sys);
		}
		return sb.toString();
	}

	/**
	 * 获取当前app的版本号
	 */
	static long getCurrentAppVersionCode(Context context) {
		// A failed lookup leaves 0, which callers then compare against stored codes as the lowest
		// possible version.
		long versionCode = 0;
		PackageManager packageManager = context.getPackageManager();
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			//Android 28及以上 PackageInfo类的versionCode属性 被@Deprecated了 官方推荐使用getLongVersionCode
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				// On API 28 and above, getLongVersionCode() also carries the major version in its
				// upper 32 bits, while older releases have only the int field.
				versionCode = packageInfo.getLongVersionCode();
			} else {
				versionCode = packageInfo.versionCode;
			}
		} catch (PackageManager.NameNotFoundException e) {
			Logger.w(TAG, "getAppVersionCode():" + e.getMessage());
		} catch (Exception e) {
			Logger.w(TAG, "getAppVersionCode():" + e.getMessage());
		}
		return versionCode;
	}

	/**
	 * 设置最后一次请求更新时间
	 *
	 * @param context
	 * @param lastRequestTime 最后一次更新时间
	 */
	static void setLastRequestTime(Context context, long lastRequestTime) {
		// Stored as epoch milliseconds under last_request_time; getLastRequestTime() returns 0
		// when the key is absent or the context is null.
		if (context != null) {
			SharedPreferences sp = context.getSharedPreferences("sp_apf_update", Context.MODE_PRIVATE);
			if (sp != null) {
				sp.edit().putLong("last_request_time", lastRequestTime).apply();
			}
		}
	}

	/**
	 * 获取最后一次请求更新时间
	 *
	 * @param context
	 */
	static long getLastRequestTime(Context context) {
		long lastRequestTime = 0;
		if (context != null) {
			SharedPreferences sp = context.getSharedPreferences("sp_apf_update", Context.MODE_PRIVATE);
			if (sp != null) {
				lastRequestTime = sp.getLong("last_request_time", 0);
			}
		}
		return lastRequestTime;
	}

	/**
	 * 是否需要提前显示UI的时机
	 *
	 * 展示UI条件：静默升级要求展示UI 或者 未连接wifi
	 *
	 * @param context
	 * @param updateBuilder 更新信息对象
	 */
	static boolean shouldShowUIBeforeBgDownload(Context context, UpdateBuilder updateBuilder) {
		// Example: a silent update that does not ask for UI gives false on Wi-Fi and true on
		// mobile data.
		return context != null && updateBuilder != null
				&& (updateBuilder.isSilenceUpdateShowUI() || !CommonTools.isWifiConnected(context));
	}

	/**
	 * 开启下载服务
	 *
	 */
	static void startDownloadService(Context context, IVersionInfo versionInfo, boolean isPatchUpdate, boolean isDownInNotWifi) {
		// Nothing is sent when the context or version info is null. The service receives the
		// create command with the chosen URL and local path, the non-Wi-Fi flag, and a 1000 ms
		// progress interval.
		if (context == null || versionInfo == null) {
			return;
		}
		String downloadUrl = isPatchUpdate ? versionInfo.getPatchDownloadUrl() : versionInfo.getDownloadUrl();
		String localFilePath = CommonTools.getLocalFilePath(context, versionInfo, isPatchUpdate);

		Intent it = new Intent(context, DownInstallationPackageService.class);
		it.putExtra("key_down_order_code", "value_order_code_status_create");
		it.putExtra(".KEY_DOWNLOAD_URL", downloadUrl);
		it.putExtra(".KEY_LOCAL_FILE_PATH", localFilePath);
		it.putExtra(".KEY_IS_DOWN_IN_NOT_WIFI", isDownInNotWifi);
		//后台下载 进度默认一秒更新一次
		it.putExtra(".KEY_PROGRESS_INTERVAL", 1000L);

		DownInstallationPackageServiceHelper.startService(context, it);
	}


	/**
	 * 移除下载服务
	 *
	 * @param context
	 * @param downloadUrl   下载链接
	 * @param localFilePath 本地下载地址
	 */
	static void removeDownloadService(Context context, String downloadUrl, String localFilePath) {
		if (context == null) {
			return;
		}
		Intent downloadServiceIntent = new Intent(context,
				DownInstallationPackageService.class);
		downloadServiceIntent.putExtra("key_down_order_code", "value_order_code_status_remove");
		downloadServiceIntent.putExtra(".KEY_DOWNLOAD_URL", downloadUrl);
		downloadServiceIntent.putExtra(".KEY_LOCAL_FILE_PATH", localFilePath);
		// From Android O, apps targeting O or later are limited in starting background services,
		// so startForegroundService is used, and the service must then call startForeground
		// promptly.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
				&& context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O) {
			context.startForegroundService(downloadServiceIntent);
		} else {
			context.startService(downloadServiceIntent);
		}
	}

	/**
	 * 通知服务，网络发生变化
	 *
	 * @param context
	 * @param isNetworkChange
	 * @param newType
	 */
	static void notifyNetworkChange(Context context, boolean isNetworkChange, int newType) {
		if (context == null) {
			return;
		}

		Intent downloadServiceIntent = new Intent(context, DownInstallationPackageService.class);
		// Tells the running download service, through the network-change command, whether the
		// network changed and what its new type is.
		downloadServiceIntent.putExtra("key_down_order_code", "value_order_code_status_network_change");
		downloadServiceIntent.putExtra(".KEY_NETWORK_CHANGE_FLAG", isNetworkChange);
		downloadServiceIntent.putExtra(".KEY_NETWORK_CHANGE_TYPE", newType);
		DownInstallationPackageServiceHelper.startService(context, downloadServiceIntent);
	}

	/**
	 * 查询下载服务是否运行中
	 *
	 * @param context
	 */
	private static boolean isDownServiceRunning(Context context) {
		boolean isRunning = false;
		if (context == null) {
			return isRunning;
		}
		ActivityManager ami = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (ami != null) {
			// Scans at most 30 running services and matches on the download service's class name.
			// On newer Android releases, getRunningServices reports only the caller's own
			// services.
			List<ActivityManager.RunningServiceInfo> services = ami.getRunningServices(30);
			if (services != null && !services.isEmpty()) {
				for (ActivityManager.RunningServiceInfo info : services) {
					if (TextUtils.equals(info.service.getClassName(), DownInstallationPackageService.class.getName())) {
						isRunning = true;
						break;
					}
				}
			}
		}
		return isRunning;
	}


	/**
	 * 删除临时文件
	 *
	 * @param context  上下文
	 * @param executor 异步执行者
	 */
	static void deleteTempFile(final Context context, Executor executor) {

		// The early return keeps the .patch and .apk files from being deleted while a download or
		// patch is flagged, or when there is no executor to run on.
		if (context == null || executor == null ||
				UpdateControl.instance().isDownloading() || UpdateControl.instance().isPatching()) {
			return;
		}

		Logger.i(TAG, "执行删除操作，清除旧的下载包 以及中间文件");
		// Deletion runs on the given executor rather than the caller's thread, and only files
		// ending in .patch or .apk under the download path are targeted.
		executor.execute(new Runnable() {
			@Override
			public void run() {
				//执行清除操作
				CommonTools.deleteDirSubFiles(CommonTools.getDownloadPath(context),
						new String[]{".patch", ".apk"}, null);
			}
		});
	}

	/**
	 * Nothing is checked until CommonTools reports the privacy agreement accepted, and a null
	 * context or builder returns false. Otherwise the stored force flag, last requested version
	 * code (default "0") and next-update time (default 0) go to shouldCheckVersion() together with
	 * the builder's user-trigger flag and its expire tick as the interval.
	 */
	static boolean shouldUpdate(Context context, UpdateBuilder builder, long lastRequestTime) {

		if (CommonTools.getUcAgreement(context)) {//用户同意隐私协议(安全组件)
			if (context != null && builder != null) {
				SharedPreferences sp = context.getSharedPreferences("sp_apf_update", Context.MODE_PRIVATE);
				boolean ifLastRequestForce = sp.getBoolean(".IS_LAST_REQUEST_FORCE", false);
				String lastRequestVersionCode = sp.getString(".LAST_REQUEST_VERSION_CODE", "0");
				// 获取下次更新的时间
				long nextTimeToUpdate = sp.getLong("next_update_timeMillis", 0);

				return shouldCheckVersion(context, builder.isUserTriggered(), lastRequestTime, ifLastRequestForce
						, lastRequestVersionCode, builder.getExpireTick(), nextTimeToUpdate);
			}
		} else {
			Logger.w(TAG, "用户同意隐私协议前，暂时不允许升级！");
		}
		return false;
	}
}
