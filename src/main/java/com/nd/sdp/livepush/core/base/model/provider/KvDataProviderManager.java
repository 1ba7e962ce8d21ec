/*
 * Adds a live-publish action menu KV provider for a given component id to the app factory's data
 * center.
 */
package com.nd.sdp.livepush.core.base.model.provider;

import android.content.Context;

import com.nd.sdp.livepush.core.base.model.provider.imp.LivePublishActionMenuKvDataProvider;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * KV数据源
 */
public class KvDataProviderManager {

    /**
     * 注册KV数据源
     */
    public static void register(Context context, String cmpId) {
        // Each call builds a new provider, named cmpId plus ".provider_inject_menu".
        AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(
                new LivePublishActionMenuKvDataProvider(context, cmpId));

    }
}
