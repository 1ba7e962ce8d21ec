package com.nd.uc.thirdLogin.common;

/**
 * ThirdPlatformAuthErrCode 功能介绍：第三方平台认证结果错误码类
 * 
 */
public final class ThirdPlatformAuthErrCode {
	
	/**防止构造*/
	private ThirdPlatformAuthErrCode () {
		
	}
	
	/** 其他的平台错误码只能在他原有的基础上增加偏移*/ 
	public static final int CODE_OTHER_PLATFORM_MASK = 1000000; 
	
	// ***********************  混合的错误码***********************************//
	/** 认证成功*/
	public static final int CODE_SUCCESS = 0;
	
	/** 无认证参数*/
	public static final int CODE_NO_PARAM = 1;
	
	/** 无监听者*/
	public static final int CODE_NO_LISTENER = 2;

	/** 非法认证的Activity*/
	public static final int CODE_INVALID_ACTIVITY = 3; 
	
	/** 非法app key*/
	public static final int CODE_INVALID_APP_KEY = 4; 
	
	/** 非法返回url*/
	public static final int CODE_INVALID_REDIRECT_URL = 5; 
	
	/** 第三方平台不支持认证*/
	public static final int CODE_UNSUPPORTED_PLATFORM = 6;  

	/**未添加其它第三方认证平台的回调监听*/
	public static final int CODE_UNREGIESTER_PLATFORM = 17;

	// ***********************  新浪微博认证的错误码*************************** //
	
	/** 没有安装sina weibo 应用*/
	public static final int CODE_SINA_WEIBO_APP_ERR = 7;
	
	/** login info错误*/
	public static final int CODE_LOGIN_INFO_NULL = 8;
	
	/** 登录信息的token错误*/
	public static final int CODE_LOGIN_INFO_NO_TOKEN = 9;
	
	/** sina weibo认证登出错误*/
	public static final int CODE_SINA_WEIBO_LOGOUT_FAIL = 10;
	
	// ***********************  QQ认证的错误码*************************** //	
	
	/** 没有安装Q+或News app*/
	public static final int CODE_QQ_APP_ERR = 11;
	
	/** qq认证登出错误*/
	public static final int CODE_QQ_LOGOUT_FAIL = 12;
	
	// ***********************  weixin认证的错误码*************************** //	
	/** 无效参数的context:null*/
	public static final int CODE_CONTEXT_NULL = 13;

	/** 微信应用错误*/
	public static final int CODE_WEIXIN_APP_ERR = 14;
	
	/** 非法app secret*/
	public static final int CODE_INVALID_APP_SECRET = 15;
	
	/** 未安装客户端*/
	public static final int CODE_APP_NOT_INSTALLED = 16;
}
