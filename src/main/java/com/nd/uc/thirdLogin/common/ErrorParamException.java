package com.nd.uc.thirdLogin.common;

/**
 * ErrorParamException 功能介绍：第三方登录错误参数异常 
 * 
 */
public final class ErrorParamException extends Exception {

	/**错误代码*/
	private int miErrCode = ThirdPlatformAuthErrCode.CODE_NO_PARAM;

	/**
	 * 构造
	 * @param iErrCode  错误代码
	 */
	public ErrorParamException(int iErrCode) {
		// The only constructor always overwrites the CODE_NO_PARAM default.
		this.miErrCode = iErrCode;
	}

	/**
	 * 获取错误信息
	 * @return errCode错误代码
	 */
	public int getErrCode() {
		return miErrCode;
	}
}
