/*
 * Keeps one shared registry that maps platform-type strings to auth factories, and drives login
 * through them. On login it asks the matching factory for a handler and stores it as the current
 * handler. Later logout, intent handling and activity-result calls are forwarded to that stored
 * handler, so they do nothing until a login has produced one. The exception is logoutSync with a
 * parameter, which can build a temporary handler. Login failures reach the caller through the
 * listener's onFail with FLAG_LOGIN rather than as thrown exceptions.
 */
package com.nd.uc.thirdLogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.thirdLogin.common.ErrorParamException;
import com.nd.uc.thirdLogin.common.ThirdLoginParam;
import com.nd.uc.thirdLogin.common.ThirdPlatformAuthErrCode;
import com.nd.uc.thirdLogin.common.ThirdPlatformLoginInfo;
import com.nd.uc.thirdLogin.common.ThirdPlatformOperateFlag;
import com.nd.uc.thirdLogin.userInterface.IThirdLoginParam;
import com.nd.uc.thirdLogin.userInterface.IThirdPlatformAuthBase;
import com.nd.uc.thirdLogin.userInterface.IThirdPlatformLoginListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 第三方登录管理器 功能介绍：提供第三方平台登录调用入口，第三方登录及登出具体功能调用入口
 * 
 */
public final class ThirdLoginManager {
	/** 日志TAG */
	private static final String TAG = "ThirdLoginManager";

	/** 单例对象*/
	private static volatile ThirdLoginManager mManager = null;

	/** 本次用于登录的平台具体功能处理对象*/
	private IThirdPlatformAuthBase mAuthBase = null;
	
	/** 第三方平台认证对象工厂*/
	private HashMap<String, IThirdPlatformAuthFactory> mFactoryMap = new HashMap<String, IThirdPlatformAuthFactory>();

	/**
	 * 获取单例对象
	 * 
	 * @return 对象
	 */
	public static ThirdLoginManager getInstance() {
		
		// Double-checked locking: the outer check skips the lock once the instance exists, and
		// volatile on mManager lets the second check see a fully built object.
		if (null == mManager){
			synchronized (ThirdLoginManager.class){
				if (null == mManager){
					mManager = new ThirdLoginManager();
				}
			}
		}
		return mManager;
	}
	
	/**
	 * 获取认证对象工厂
	 * @param  thirdPlatformType  第三方平台类型
	 * @return IThirdPlatformAuthFactory
	 */
	public IThirdPlatformAuthFactory getFactory(String thirdPlatformType) {
		// Returns null when no factory is registered for the type; because setFactory rejects
		// empty types, a null or empty type always gives null here.
		return mFactoryMap.get(thirdPlatformType);
	}
	
	/**
	 * 获取当前已注册的平台认证工厂
	 * @return List<T> 认证工厂集合
	 */
	public List<IThirdPlatformAuthFactory> getFactorys() {
		// A new list is returned each call, so callers changing it leave the registry untouched;
		// its order follows HashMap iteration, not registration order.
		List<IThirdPlatformAuthFactory> factoryList = new ArrayList<IThirdPlatformAuthFactory>();
		if (mFactoryMap != null && !mFactoryMap.values().isEmpty()) {
			factoryList.addAll(mFactoryMap.values());
		}
		return factoryList;
	}
	
	/**
	 * 设置认证对象工厂（提供各平台注册工厂的接口）
	 * @param  thirdPlatformType  第三方平台类型
	 * @param  factory IThirdPlatformAuthFactory
	 */
	public void setFactory(String thirdPlatformType, IThirdPlatformAuthFactory factory) {
		// Bad input is only logged, never thrown; registering a type again at the put below
		// replaces the earlier factory.
		if (TextUtils.isEmpty(thirdPlatformType)) {
			Logger.e(TAG, "from thirdPlatformType is null, return!!!");
			return;
		}
		if (factory == null) {
			Logger.e(TAG, "factory is null, return!!!");
			return;
		}
		mFactoryMap.put(thirdPlatformType, factory);
		Logger.d(TAG, "who set the IThirdPlatformAuthFactory : " + thirdPlatformType);
	}

	/**
	 * 第三方登录接口
	 * 
	 * @param activity
	 *            调用登录接口的Activity的实例
	 * @param loginParam  登录参数
	 * @param listener 事件监听者
	 */
	public void login(final Activity activity, final IThirdLoginParam loginParam,
			final IThirdPlatformLoginListener listener) {
		try {
			// A null loginParam, or a null listener on the unsupported path, raises a
			// NullPointerException here that the generic catch turns into CODE_APP_NOT_INSTALLED.
			IThirdPlatformAuthFactory factory = getFactory(loginParam.getPlatformType());
			if (factory == null) {
				listener.onFail(ThirdPlatformAuthErrCode.CODE_UNSUPPORTED_PLATFORM, ThirdPlatformOperateFlag.FLAG_LOGIN,
						loginParam);
			} else {
				// The new handler replaces any earlier one, so later logout and callbacks go to
				// this platform; if it is null, the listener hears nothing.
				mAuthBase = factory.getThirdLoginHandler(loginParam);
				Logger.d(TAG, "ThirdPlatformAuthBase is null : " + String.valueOf(mAuthBase == null));
				if (mAuthBase != null) {
					mAuthBase.doAuth(activity, listener);
				}
			}
		} catch (ErrorParamException e) {
			// The factory or handler puts its own error code in ErrorParamException, and that code
			// is passed through unchanged.
			if (listener != null) {
				listener.onFail(e.getErrCode(), ThirdPlatformOperateFlag.FLAG_LOGIN, loginParam);
			}
		} catch (Exception e) {
			if (listener != null) {
				listener.onFail(ThirdPlatformAuthErrCode.CODE_APP_NOT_INSTALLED,
						ThirdPlatformOperateFlag.FLAG_LOGIN, loginParam);
			}
		}
	}

	/**
	 * 第三方登出接口
	 * @param context context
	 */
	public void logoutSync(Context context) {
		// With no parameter, logout only acts when an earlier login stored a handler.
		logoutSync(context, null);
	}
	
	/**
	 * 第三方登出接口
	 * （未登录过时，根据登录参数获取对应平台的处理对象进行登出）
	 * @param context context
	 * @param loginParam 登录参数
	 */
	public void logoutSync(Context context, IThirdLoginParam loginParam) {
		// The stored handler logs out with its own login info and stays stored afterwards.
		if (mAuthBase != null) {
			mAuthBase.doLogoutSync(context, mAuthBase.getLoginInfo());
		} else {
			if (loginParam == null) {
				Logger.w(TAG, "loginParam为空！登出失败！");
				return;
			}
			IThirdPlatformAuthFactory factory = getFactory(loginParam.getPlatformType());
			if (factory == null) { 
				Logger.w(TAG, "无法获取到第三方登录的factory！登出失败！");
				return;
			}
			try {
				// This local shadows the field, so the temporary handler is used once and never
				// becomes the current handler.
				IThirdPlatformAuthBase mAuthBase = factory.getThirdLoginHandler(loginParam);
				if (mAuthBase == null) {
					Logger.w(TAG, "IThirdPlatformAuthBase为空，登出失败！");
					return;
				}
				// With no login session, the handler gets an empty login info whose fields are all
				// unset.
				mAuthBase.doLogoutSync(context, new ThirdPlatformLoginInfo.LoginInfoBuilder().build());
				Logger.i(TAG, "第三方登出成功！");
			} catch (ErrorParamException e) {
				e.printStackTrace();
				Logger.w(TAG, "第三方登出失败！");
			} 
		}
	}
	
	
	/** 
	 * 处理启动Activity的Intent
	 * @param activity
	 */
	public void handleIntent(Activity activity){
		// Acts only after login has stored a handler; otherwise the intent is ignored.
		if (mAuthBase == null || activity == null) {
			return;
		}
		try {
			Intent intent = activity.getIntent();
			String extraInfo = intent.getStringExtra("extra_info");
			String appKey = intent.getStringExtra("wechat_app_key_android");
			String appSecret = intent.getStringExtra("wechat_app_secret_android");
			
			// Missing extras leave the matching fields null; the platform type is always set to
			// "weixin".
			final ThirdLoginParam thirdLoginParam =
					new ThirdLoginParam.LoginParamBuilder().setAppKey(appKey)
					.setAppSecret(appSecret).setPlatFormType("weixin").setExtraInfo(extraInfo).build();
			
			mAuthBase.handleIntent(activity, thirdLoginParam);
		} catch (Exception e) {
			Logger.e(TAG, "handleIntent:" + e.getMessage());
		}
	}

	/**
	 * 提供activity给各登录模式处理
	 * @param requestCode request Code
	 * @param resultCode result Code
	 * @param data data
	 */
	public void doActivityResult(int requestCode, int resultCode, Intent data) {
		// Ignored when no login has stored a handler.
		if (mAuthBase != null) {
			mAuthBase.authorizeCallBack(requestCode, resultCode, data);
		}
	}
}
