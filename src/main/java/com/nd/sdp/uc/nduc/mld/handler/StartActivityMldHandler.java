/*
 * Describes one navigation and, when executed, carries it out through the activity or the app's
 * page router. Only one target is used, chosen in a fixed order: page URL, page URL for result,
 * explicit Intent, then activity class. Any later target set on the same handler is ignored when
 * an earlier one is present. An activity class is started for a result only when the request code
 * is positive.
 */
package com.nd.sdp.uc.nduc.mld.handler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.sdp.uc.nduc.listener.OnResultListener;
import com.nd.sdp.uc.nduc.mld.MldHandler;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 切换Activity MldHandler
 */
public class StartActivityMldHandler extends MldHandler {
	private static final String TAG = StartActivityMldHandler.class.getSimpleName();
	private Intent mIntent;
	private Class<? extends Activity> mActivityClass;
	private Bundle mBundle;
	private String mPageUrl;
	/**
	 * Shared by goPageForResult and withActivityForResult, so the later of the two calls
	 * overwrites the value.
	 */
	private int mRequestCode;
	private String mPageUrlForResult;
	private OnResultListener mOnResultListener;

	private StartActivityMldHandler() {
	}

	public static StartActivityMldHandler create() {
		return new StartActivityMldHandler();
	}

	/**
	 * 传入 Activity 跳转
	 */
	public StartActivityMldHandler withActivity(Class<? extends Activity> activity, Bundle bundle) {
		mActivityClass = activity;
		mBundle = bundle;
		return this;
	}

	/**
	 * 传入 Intent 跳转
	 */
	public StartActivityMldHandler withIntent(Intent intent) {
		mIntent = intent;
		return this;
	}

	/**
	 * 通过 pageUrl 端内跳转
	 */
	public StartActivityMldHandler withPageUrl(String path) {
		mPageUrl = path;
		return this;
	}

	/**
	 * 通过pageUrl端内跳转
	 *
	 * @param requestCode 请求码
	 * @param pageUrl     页面地址
	 * @param listener    返回结果监听器
	 */
	public StartActivityMldHandler goPageForResult(int requestCode, String pageUrl, OnResultListener listener) {
		mRequestCode = requestCode;
		mPageUrlForResult = pageUrl;
		mOnResultListener = listener;
		return this;
	}

	/**
	 * 通过Activity跳转
	 *
	 * @param requestCode 请求码
	 * @param targetClass 目标Activity
	 * @param bundle      传递参数
	 * @param listener    返回结果监听器
	 */
	public StartActivityMldHandler withActivityForResult(int requestCode, Class<? extends Activity> targetClass, Bundle
			bundle, OnResultListener listener) {
		mRequestCode = requestCode;
		mActivityClass = targetClass;
		mBundle = bundle;
		mOnResultListener = listener;
		return this;
	}

	@Override
	public void execute(NdUcBaseMvvmActivity activity) {

		// Plain page URL navigation goes through AppFactory directly and ignores the request code
		// and listener.
		if (!TextUtils.isEmpty(mPageUrl)) {
			AppFactory.instance().getIApfPage().goPage(activity, mPageUrl);
		} else if (!TextUtils.isEmpty(mPageUrlForResult)) {
			activity.goPageForResult(mRequestCode, mPageUrlForResult, mOnResultListener);
		} else if (mIntent != null) {
			activity.startActivity(mIntent);
		} else {
			// With no target at all, the handler logs a warning and does nothing.
			if (mActivityClass == null) {
				Logger.w(TAG, "fragment is null!");
				return;
			}
			// A request code of 0 or below, including the default when only withActivity was
			// called, starts the activity without waiting for a result, and the listener is not
			// used.
			if (mRequestCode <= 0) {
				activity.switchActivity(mActivityClass, mBundle);
			} else {
				activity.switchActivityForResult(mRequestCode, mActivityClass, mBundle, mOnResultListener);
			}

		}
	}
}
