package com.nd.uc.thirdLogin;

import com.nd.uc.thirdLogin.common.ErrorParamException;
import com.nd.uc.thirdLogin.userInterface.IThirdLoginParam;
import com.nd.uc.thirdLogin.userInterface.IThirdPlatformAuthBase;

/**
 * 第三方平台认证对象工厂，按平台类型注册到 ThirdLoginManager
 */
public interface IThirdPlatformAuthFactory {

	/**
	 * 创建该平台的登录处理对象
	 * @param loginParam 登录参数
	 * @throws ErrorParamException 参数不完整
	 */
	IThirdPlatformAuthBase getThirdLoginHandler(IThirdLoginParam loginParam) throws ErrorParamException;

	/** @return 登录入口介绍文案的资源ID */
	int getTextId();

	/** @return 登录入口图标的资源ID */
	int getLogoId();

	/** @return 平台类型，如 qq、weixin */
	String getPlatform();
}
