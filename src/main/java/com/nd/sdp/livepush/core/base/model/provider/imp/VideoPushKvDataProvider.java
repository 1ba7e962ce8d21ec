/*
 * Base for this module's KV providers: it holds the context and component id given at construction
 * and builds the provider name from the id plus the simple name each subclass returns.
 */
package com.nd.sdp.livepush.core.base.model.provider.imp;

import android.content.Context;

import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

public abstract class VideoPushKvDataProvider extends KvDataProviderBase {
    private Context context;
    private String cmpId;

    public VideoPushKvDataProvider(Context context, String cmpId) {
        this.context = context;
        this.cmpId = cmpId;
    }

    public Context getContext() {
        return context;
    }

    public String getCmpId() {
        return cmpId;
    }

    @Override
    public String getProviderName() {
        // For example, cmpId "cmp" and simple name ".provider_inject_menu" give
        // "cmp.provider_inject_menu"; a null cmpId gives "null.provider_inject_menu".
        return cmpId + getProviderSimpleName();
    }

    /**
     * 获取名称（简化，小写名称）
     */
    public abstract String getProviderSimpleName();
}
