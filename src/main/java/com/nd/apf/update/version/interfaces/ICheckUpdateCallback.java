package com.nd.apf.update.version.interfaces;

/**
 * 检查更新的http请求回调
 */
public interface ICheckUpdateCallback {


    /**
     * 请求成功
     * @param responseCode 请求返回的code
     */
    void onRequestSuccess(int responseCode);

    /**
     * 请求失败
     * @param responseCode 实际请求到返回的code
     * @param message failed信息
     */
    void onRequestFailure(int responseCode, String message);

    /**
     * 检查更新的数据转换成功
     * @param versionInfo 版本信息
     */
    void onSuccess(IVersionInfo versionInfo);

    /**
     * 检查更新异常
     * @param e 异常信息
     */
    void onException(Exception e);
}
