package com.nd.uc.ucsdkadapter.model;

/**
 * 登录操作的选项，用于客户端控制用户登录行为
 */
public class LoginOptions extends com.nd.smartcan.accountclient.model.LoginOptions {

    /**
     * init LoginOptions
     */
    public LoginOptions() {

    }

    /**
     * LoginOptions constructor.
     *
     * @param LoadingTimeout         载入登录界面延时
     * @param TimeOutTitleId         超时提示标题
     * @param TimeoutMessageId       超时提示消息
     * @param TimeOutSettingActivity 设置网络的Activity
     */
    public LoginOptions(int LoadingTimeout, int TimeOutTitleId,
                        int TimeoutMessageId, int TimeOutSettingActivity) {
        // All four values go unchanged to the account-client options, and this subclass adds no
        // behaviour.
        super(LoadingTimeout, TimeOutTitleId, TimeoutMessageId, TimeOutSettingActivity);

    }
}
