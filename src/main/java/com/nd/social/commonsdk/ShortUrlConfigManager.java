/*
 * Holds the single short-URL configuration source and publishes its base URL as the global REST
 * argument "shortUrl", which ShortUrlDao's resource URI "${shortUrl}" refers to. Each setter
 * stores the config and rebinds that argument right away.
 */
package com.nd.social.commonsdk;

import android.text.TextUtils;

import com.nd.smartcan.core.restful.ClientResource;

public enum ShortUrlConfigManager {

    INSTANCE;
    private IShortUrlConfig mConfigInterface;

    @Deprecated
    public void setStoreConfig(IShortUrlConfig configInterface) {
        this.mConfigInterface = configInterface;
        ClientResource.bindGlobalArgument("shortUrl", getBaseUrl());
    }

    /**
     * Each call rebinds the argument, so the latest config wins; passing null rebinds the built-in
     * default.
     */
    public void setConfig(IShortUrlConfig configInterface) {
        this.mConfigInterface = configInterface;
        ClientResource.bindGlobalArgument("shortUrl", getBaseUrl());
    }


    private String getBaseUrl() {
        if (null != mConfigInterface && !TextUtils.isEmpty(mConfigInterface.getBaseUrl())) {
            String url = mConfigInterface.getBaseUrl();
            StringBuilder baseSb = new StringBuilder(url);
            if (!TextUtils.isEmpty(url) && !url.endsWith("/")) {
                baseSb.append("/");
            }
            return baseSb.toString();
        }
        return "https://shorturl.api.example/v0.1/";
    }
}
