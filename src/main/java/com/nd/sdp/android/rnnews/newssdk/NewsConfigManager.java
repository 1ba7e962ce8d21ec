/*
 * Holds the news service base URL in a single enum instance and binds it through
 * ClientResource.bindGlobalArgument under the trade_baseURL key. When iniConfig receives an empty
 * URL, getStoreUrl uses the formal-environment news address followed by v0.1/.
 */
package com.nd.sdp.android.rnnews.newssdk;

import android.text.TextUtils;

import com.nd.sdp.android.rnnews.newssdk.common.ConstDefine;
import com.nd.sdp.android.rnnews.utils.UrlFactory;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.core.restful.ClientResource;

/**
 * 新闻服务地址配置管理
 *
 */
public enum NewsConfigManager {
    INSTANCE;

    private String mBaseUrl;

    public void iniConfig(String url) {
        this.mBaseUrl = url;
        ClientResource.bindGlobalArgument(ConstDefine.UrlResourceConst.URL_RESOURCE_KEY, getStoreUrl());
    }

    private String getStoreUrl() {

        if (TextUtils.isEmpty(mBaseUrl)) {
            mBaseUrl = UrlFactory.getUrl("news", ProtocolConstant.ENV_TYPE.FORMAL) + "v0.1/";
        }
        if (!TextUtils.isEmpty(mBaseUrl) && !mBaseUrl.endsWith("/")) {
            mBaseUrl = mBaseUrl + "/";
        }
        return mBaseUrl;
    }

}
