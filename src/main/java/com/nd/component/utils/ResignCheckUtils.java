/*
 * Gathers two checksums for a re-signing check. getInstalledApkMD5 hashes the APK file that the
 * package manager reports for this app, and getMd5FromServer reads a "checksum" field from an
 * update service. getCheckMd5Url assembles that service URL from getHost, getPackageName, getEnv
 * and getVersion. getHost takes the host from the update_host setting, or falls back to a
 * stage-based default from getPreUpdataUrl. Missing values, request errors and JSON errors are
 * logged and turned into null or an empty string, and the class itself does not compare the two
 * checksums.
 */
package com.nd.component.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.security.MD5;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重签名校验工具类
 */

public final class ResignCheckUtils {
	private static final String TAG = ResignCheckUtils.class.getSimpleName();

	/**
	 * 获取应用重签名校验的赖以支撑的URL
	 *
	 * @return 查询md5的接口地址
	 */
	public static String getCheckMd5Url() {
		Context context = AppContextUtils.getContext();

		String hostTmp = getHost();
		// Each missing part is only logged; the URL is still built, and a null part appears in it
		// as the text null.
		if (hostTmp == null || TextUtils.isEmpty(hostTmp.trim())) {
			Logger.w(TAG, "getCheckMd5Url:host is unavailable");
		}

		String packageNameTmp = getPackageName(context);
		if (packageNameTmp == null || TextUtils.isEmpty(packageNameTmp.trim())) {
			Logger.w(TAG, "getCheckMd5Url:packageName is unavailable");
		}

		String envTmp = getEnv();
		if (envTmp == null || TextUtils.isEmpty(envTmp.trim())) {
			Logger.w(TAG, "getCheckMd5Url:env is unavailable");
		}

		String versionTmp = getVersion(context);
		if (versionTmp == null || TextUtils.isEmpty(versionTmp.trim())) {
			Logger.w(TAG, "version:host is unavailable");
		}

		// The result has the form host/v1.0/versions/package/env/versionCode; getHost strips one
		// trailing slash so the joint is not doubled.
		String url = hostTmp + "/v1.0/versions/" + packageNameTmp + "/" + envTmp + "/" + versionTmp;
		Logger.i(TAG, "getCheckMd5Url:url == " + url);
		return url;
	}

	public static String getVersion(Context context) {
		String version = null;

		if (context == null) {
			Log.w(TAG, "getVersion: context is null");
			return null;
		}

		int tmp = Tools.getVersionCode(context);
		// A version code of 0 is treated as a failed lookup and returned as null instead of "0".
		if (tmp == 0) {
			Log.w(TAG, "getVersion: get version code failed");
			return null;
		}

		version = String.valueOf(tmp);
		return version;
	}

	public static String getEnv() {
		String env = null;

		// Reads the env_client environment value; a null value is passed through unchanged.
		String envTmp = AppFactory.instance().getEnvironment("env_client");
		if (envTmp != null) {
			env = envTmp;
		}
		return env;
	}

	public static String getPackageName(Context context) {
		String packageName = null;

		if (context == null) {
			Log.w(TAG, "getPackageName: context is null");
			return null;
		}

		String packageNameTmp = context.getPackageName();
		if (packageNameTmp != null) {
			packageName = packageNameTmp;
		}

		return packageName;
	}

	public static String getHost() {
		String host = null;
		String envTmp = AppFactory.instance().getEnvironment("stage");
		String hostTmp = AppFactory.instance().getEnvironment("update_host");
		if (hostTmp != null) {
			hostTmp = hostTmp.trim();
			if (TextUtils.isEmpty(hostTmp)) {
				host = getPreUpdataUrl(envTmp);
			} else {
				if (hostTmp.endsWith("/")) {
					host = hostTmp.substring(0, hostTmp.length() - 1);
				} else {
					host = hostTmp;
				}
			}
		} else {
			host = getPreUpdataUrl(envTmp);
		}
		return host;
	}

	public static String getPreUpdataUrl(String stage) {
		String configUrl = "https://update-grey.example";
		if (TextUtils.isEmpty(stage)) {
			return configUrl;
		}
		// Matching ignores case and surrounding spaces, so " DEV " selects the dev host; null,
		// empty or any unlisted stage keeps the default.
		stage = stage.trim().toLowerCase();
		if ("dev".equals(stage)) {
			configUrl = "https://update-grey.dev.example";
		} else if ("debug".equals(stage)) {
			configUrl = "https://update-grey.debug.example";
		} else if ("aws".equals(stage)) {
			configUrl = "https://update-grey.aws.example";
		}
		return configUrl;
	}

	/**
	 * 获取已安装应用的MD5
	 *
	 * @param context 上下文对象
	 * @return 已安装应用的实际MD5
	 */
	public static String getInstalledApkMD5(Context context) {
		String mApkPath = getInstalledApkPath(context);
		String apkMD5 = null;

		// Stops before hashing when the path is empty, which getInstalledApkPath returns when the
		// package or its APK file is not found.
		if (TextUtils.isEmpty(mApkPath)) {
			Logger.w(TAG, "应用重签名检查：获取系统安装包失败！");
			return null;
		}

		File file = new File(mApkPath);
		apkMD5 = MD5.getFileMD5(file);
		return apkMD5;
	}


	/**
	 * 从接口中获取应用MD5
	 *
	 * @return 从接口上获取的应用MD5
	 */
	public static String getMd5FromServer() {
		String md5 = null;
		try {
			String url = getCheckMd5Url();
			if (url == null || url.trim().isEmpty()) {
				Logger.w(TAG, "应用重签名检查：获取查询md5接口地址失败");
				return null;
			}
			ClientResource clientResource = new ClientResource(url);
			// A ResourceException from the request or a JSONException from parsing, including a
			// response with no "checksum" key, is logged, and the method returns null.
			String jsonResult = clientResource.get();
			JSONObject jsonObj = new JSONObject(jsonResult);
			md5 = jsonObj.getString("checksum");
		} catch (ResourceException e1) {
			Logger.w(TAG, e1.getMessage());
		} catch (JSONException e2) {
			Logger.w(TAG, e2.getMessage());
		}
		return md5;
	}

	/**
	 * 获取当前运行应用的安装包路径
	 * 根据包管理获取，非系统CallBack
	 *
	 * @param context 上下文对象
	 * @return 已安装应用的路径
	 */
	public static String getInstalledApkPath(Context context) {
		String packName = context.getPackageName();
		PackageManager pm = context.getPackageManager();
		List<ApplicationInfo> packList = pm.getInstalledApplications(PackageManager.GET_META_DATA);

		if (packList == null) {
			return "";
		}

		// Scans every installed application linearly for this app's own package name; the recorded
		// sourceDir is returned only if that file exists, and an empty string is returned
		// otherwise.
		for (ApplicationInfo info : packList) {
			if (packName.equals(info.packageName)) {
				String sourceDir = info.sourceDir;
				return new File(sourceDir).exists() ? sourceDir : "";
			}
		}
		return "";
	}
}
