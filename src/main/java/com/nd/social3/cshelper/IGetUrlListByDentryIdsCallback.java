package com.nd.social3.cshelper;

import java.util.List;

/**
 * CSHelper.getUrlListByDentryIds 的结果回调（主线程），url 顺序与 dentryId 一致，空 id 被跳过
 */
public interface IGetUrlListByDentryIdsCallback {

    void getUrlListCallback(List<String> urlList);

    void getUrlFailCallback(String errorMsg);
}
