package com.nd.uc.thirdLogin.userInterface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * IThirdPlatformAuthBase 功能介绍：一个第三方平台的授权登录与登出处理
 */
public interface IThirdPlatformAuthBase {

	/**
	 * 发起授权登录，结果回调给 listener
	 */
	void doAuth(Activity activity, IThirdPlatformLoginListener listener);

	/**
	 * 同步登出
	 */
	void doLogoutSync(Context context, IThirdPlatformLoginInfo loginInfo);

	/**
	 * @return 本次授权得到的登录信息
	 */
	IThirdPlatformLoginInfo getLoginInfo();

	/**
	 * 处理平台回调到 Activity 的 Intent
	 */
	void handleIntent(Activity activity, IThirdLoginParam loginParam);

	/**
	 * 处理授权页面返回的结果
	 */
	void authorizeCallBack(int requestCode, int resultCode, Intent data);
}
