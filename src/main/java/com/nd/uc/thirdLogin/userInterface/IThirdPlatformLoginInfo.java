package com.nd.uc.thirdLogin.userInterface;

/**
 * IThirdPlatformLoginInfo 功能介绍：第三方平台授权登录后的信息
 */
public interface IThirdPlatformLoginInfo {

	/** @return 第三方平台用户ID */
	String getUserID();

	/** @return 第三方平台 access token */
	String getAccessToken();

	/** @return 失效时间 */
	long getInvalidTime();

	/** @return refresh token */
	String getRefreshToken();

	/** @return 认证服务地址 */
	String getHost();
}
