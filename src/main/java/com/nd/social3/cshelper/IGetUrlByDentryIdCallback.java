package com.nd.social3.cshelper;

/**
 * CSHelper.getUrlByDentryId 的结果回调（主线程）
 */
public interface IGetUrlByDentryIdCallback {

    void getUrlCallback(String url);

    void getUrlFailCallback(String errorMsg);
}
