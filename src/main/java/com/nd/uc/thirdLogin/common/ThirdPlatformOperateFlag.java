package com.nd.uc.thirdLogin.common;

/**
 * ThirdPlatformOperateFlag 功能介绍：第三方操作标识（登录和登出）
 * 
 */
public final class ThirdPlatformOperateFlag {

	/**防止构造*/
	private ThirdPlatformOperateFlag() {
		
	}
	
	/**登录*/
	public static final int FLAG_LOGIN = 1;
	
	/**登出*/
	public static final int FLAG_LOGOUT = 2;
	
	/** 加载用户相关信息*/
	public static final int FLAG_LOGINED = 3; 
}
