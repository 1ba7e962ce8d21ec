package com.nd.smartcan.appfactory.script.webkit.utils;

import android.content.Context;

import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * H5应用的页面
 */
public interface IWebviewForH5AppManager {

    /**
     * 获取H5页面
     */
    PageWrapper getPage(Context context, PageUri uri);
}
