package com.nd.uc.thirdLogin.userInterface;

/**
 * IThirdPlatformLoginListener 功能介绍：第三方登录结果监听
 */
public interface IThirdPlatformLoginListener {

	/**
	 * 登录成功
	 * @param loginInfo 授权信息
	 * @param flag 操作标识，见 ThirdPlatformOperateFlag
	 * @param loginParam 登录参数
	 */
	void onSuccess(IThirdPlatformLoginInfo loginInfo, int flag, IThirdLoginParam loginParam);

	/**
	 * 用户取消
	 */
	void onCancel(int flag, IThirdLoginParam loginParam);

	/**
	 * 失败
	 * @param errCode 错误码，见 ThirdPlatformAuthErrCode
	 */
	void onFail(int errCode, int flag, IThirdLoginParam loginParam);
}
