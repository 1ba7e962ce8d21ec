/*
 * Starts X5 core initialization and records its progress in a shared status string. initX5Core
 * sets begin_init before giving the SDK its callback, and the SDK callbacks then set the
 * core-finished or view-finished values. isCanUseX5 returns true only for the view-finished-true
 * value.
 */
package com.nd.smartcan.webview.x5;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.smartcan.webview.WebContainerDelegate;
import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;
import java.util.Map;

public class X5Utils {

	private static final String TAG = X5Utils.class.getName();

	private static final String BEGIN_INIT = "begin_init";
	private static final String CORE_INIT_FINISH = "onCoreInitFinished";
	private static final String VIEW_INIT_FINISH_TRUE = "onViewInitFinished_true";
	private static final String VIEW_INIT_FINISH_FALSE = "onViewInitFinished_false";
	/**
	 * Volatile, so values written by the SDK callbacks are visible to any thread that calls
	 * isCanUseX5; null means initX5Core has not run.
	 */
	public static volatile String status = null;
	/**
	 * X5初始化
	 * @param context
	 * @param isUseX5
	 */
	public static void initX5Core(Context context,
			final boolean isUseX5) {

		Log.i(TAG, "initX5Core，isUseX5=" + isUseX5);

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("use_speedy_classloader", true);
		map.put("use_dexloader_service", true);
		QbSdk.initTbsSettings(map);

		//状态，如果是null，表示前还没有初始化，如果是BEGIN_INIT，表示正在初始化，如果是CORE_INIT_FINISH表示初始化环境结束，
		// 如果是VIEW_INIT_FINISH_TRUE，则表示能够使用X5内核，如果result=FALSE表示不能使用X5内核，则使用系统内核
		status = BEGIN_INIT;
		// The SDK gets the application context, but the callback tests the original context, so
		// only an Activity leads to the WebContainerDelegate step.
		QbSdk.initX5Environment(context.getApplicationContext(), new QbSdk.PreInitCallback() {

			@Override
			public void onViewInitFinished(boolean result) {
				Log.i(TAG, "initX5Environment...onViewInitFinished." + result);
				if( result ){
                    status = VIEW_INIT_FINISH_TRUE;
                }else {
					status = VIEW_INIT_FINISH_FALSE;
				}
			}

			@Override
			public void onCoreInitFinished() {
				status = CORE_INIT_FINISH;
				Log.i(TAG, "initX5Environment...onCoreInitFinished.isUseX5=" + isUseX5);
				if ( !(context instanceof Activity)){
					Log.w(TAG, "initX5Environment context is not Activity");
					return;
				}
				Activity activity = (Activity) context;
				WebContainerDelegate webContainerDelegate = new WebContainerDelegate(activity, isUseX5);
				Log.i(TAG, "initX5Environment WebContainerDelegate init.isUseX5=" + isUseX5);
				webContainerDelegate.onActivityDestory();
			}

		});

	}

	public static boolean isCanUseX5(){
		// TextUtils.equals accepts a null status, so a call before initX5Core simply returns
		// false.
		return TextUtils.equals(status, VIEW_INIT_FINISH_TRUE);
	}

}
