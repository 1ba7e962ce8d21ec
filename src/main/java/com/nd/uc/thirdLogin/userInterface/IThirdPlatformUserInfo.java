package com.nd.uc.thirdLogin.userInterface;

/**
 * IThirdPlatformUserInfo 功能介绍：第三方平台用户信息
 */
public interface IThirdPlatformUserInfo {

	/** @return 昵称 */
	String getUserName();

	/** @return 用户头像URL */
	String getUserHeadImageUrl();
}
