/*
 * Holds the process-wide error-log configuration behind a lazily created instance. Either init
 * overload replaces the whole ErrorLogConfig. So the five-argument form after login adds the user
 * fields, and a later call to the three-argument form drops them. Until some init runs,
 * getErrorLogConfig returns null, and ErrorHandler then does nothing.
 */
package com.nd.hy.android.error.log;

import com.nd.hy.android.error.log.config.ErrorLogConfig;

public class ErrorLog {
    private static ErrorLog sErrorLog;

    private ErrorLogConfig mErrorLogConfig;

    public static ErrorLog getInstance(){
        if (sErrorLog == null){
            sErrorLog = new ErrorLog();
        }
        return sErrorLog;
    }

    private ErrorLog(){

    }

    /**
     * 初始化接口 未登录状态
     * @param clientId
     * @param uploadUrl
     * @param uploadStrategy
     */
    public void init(String clientId, String uploadUrl, int uploadStrategy){
        mErrorLogConfig = new ErrorLogConfig(clientId, uploadUrl, uploadStrategy);
    }

    /**
     * 初始化接口 登录后调用
     * @param clientId
     * @param uploadUrl
     * @param uploadStrategy
     * @param userId
     * @param userName
     */
    public void init(String clientId, String uploadUrl, int uploadStrategy, String userId, String userName){
        mErrorLogConfig = new ErrorLogConfig(clientId, uploadUrl, uploadStrategy, userId, userName);
    }

    public ErrorLogConfig getErrorLogConfig() {
        return mErrorLogConfig;
    }
}
