/*
 * Runs encode and decode on a smsImscUrl and appName through native methods, from a library loaded
 * once when the class initializes. The Activity overloads first request external-storage read and
 * write permissions, and call the matching native method only from the success callback.
 */
package com.nd.up91.security;

import android.Manifest;
import android.app.Activity;

import permissioncheck.BasePermissionResultListener;
import permissioncheck.PermissionUtil;

/**
 * 播放器文件加解密接口
 **/
public class FileCrypt {

	static {
		// 加载本地库 playerdecoder-jni
		System.loadLibrary("playerdecoder-jni");
	}

    /**
     * The native call runs only from onSuccess, after the permission request completes. Its
     * boolean result therefore never reaches the caller of this method.
     */
    public static void encode(final Activity activity, final String smsImscUrl, final String appName) {
        PermissionUtil.request(activity, new BasePermissionResultListener(){
            @Override
            public void onSuccess(Activity activity) {
                encode(smsImscUrl, appName);
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static void decode(final Activity activity, final String smsImscUrl, final String appName) {
        PermissionUtil.request(activity, new BasePermissionResultListener(){
            @Override
            public void onSuccess(Activity activity) {
                decode(smsImscUrl, appName);
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

	/**
	 * Native entry points, bound to the library that the static block loads during class
	 * initialization.
	 */
	public native static boolean encode(String smsImscUrl, String appName);
    public native static boolean decode(String smsImscUrl, String appName);
}
