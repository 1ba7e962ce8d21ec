package com.nd.smartcan.accountclient.model;

/**
 * 登录操作的选项，用于客户端控制用户登录行为
 */
public class LoginOptions {

    /** 载入登录界面延时 */
    private int mLoadingTimeout;
    /** 超时提示标题 */
    private int mTimeOutTitleId;
    /** 超时提示消息 */
    private int mTimeoutMessageId;
    /** 设置网络的Activity */
    private int mTimeOutSettingActivity;
    /** 连接超时（毫秒），0 表示使用默认值 */
    private int mConnectionTimeout;
    /** 读超时（毫秒），0 表示使用默认值 */
    private int mReadTimeout;
    /** 重试次数 */
    private int mRetryAttempts;
    /** 重试间隔（毫秒），0 表示使用默认值 */
    private int mRetryDelays;

    public LoginOptions() {
    }

    public LoginOptions(int loadingTimeout, int timeOutTitleId, int timeoutMessageId, int timeOutSettingActivity) {
        mLoadingTimeout = loadingTimeout;
        mTimeOutTitleId = timeOutTitleId;
        mTimeoutMessageId = timeoutMessageId;
        mTimeOutSettingActivity = timeOutSettingActivity;
    }

    public int getConnectionTimeout() {
        return mConnectionTimeout;
    }

    public int getReadTimeout() {
        return mReadTimeout;
    }

    public int getRetryAttempts() {
        return mRetryAttempts;
    }

    public int getRetryDelays() {
        return mRetryDelays;
    }
}
