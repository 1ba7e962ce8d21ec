package com.nd.uc.thirdLogin.userInterface;

/**
 * IThirdLoginParam 功能介绍：第三方登录参数
 */
public interface IThirdLoginParam {

	/** @return App key */
	String getAppKey();

	/** @return 重定向URL */
	String getRedirectURL();

	/** @return Scope */
	String getScope();

	/** @return 第三方平台类型 */
	String getPlatformType();

	/** @return App secret */
	String getAppSecret();

	/** @return 扩展参数 */
	String getExtraInfo();

	void setAppKey(String appKey);

	void setRedirectURL(String redirectUrl);

	void setScope(String scope);

	void setThirdPlatFormType(String thirdPlatFormType);

	void setAppSecret(String appSecret);

	void setExtraInfo(String extraInfo);
}
