package com.nd.social.commonsdk;

import com.nd.social.commonsdk.service.IShortUrlService;
import com.nd.social.commonsdk.service.impl.ShortUrlService;

/**
 * 短链服务
 */
public enum ShortUrlServiceFactory {

    INSTANCE;

    private final IShortUrlService mShortUrlService = new ShortUrlService();

    public IShortUrlService getShortUrlService() {
        return mShortUrlService;
    }
}
