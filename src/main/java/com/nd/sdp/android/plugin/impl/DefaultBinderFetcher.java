/*
 * Resolves a binder by reflection. The class named in binderProviderName is loaded and created
 * through its no-argument constructor. If it implements IBinderProvider, its binder for the
 * context goes to callback.onSuccess.
 */
package com.nd.sdp.android.plugin.impl;

import android.content.Context;

import com.nd.sdp.android.plugin.capability.IBinderFetcher;
import com.nd.sdp.android.plugin.capability.IBinderProvider;
import com.nd.sdp.android.plugin.capability.IFetchBinderCallback;
import com.nd.sdp.android.plugin.pinfo.BinderInfo;

/***
 * 默认BinderFetcher，供参考，不同框架实现方式不同，
 * 可实现自己的IBinderFetcher替换掉默认的
 */
public class DefaultBinderFetcher implements IBinderFetcher {
    @Override
    public void fetch(Context context, BinderInfo binderInfo, IFetchBinderCallback callback) {
        try {
            Class providerClazz =  Class.forName(binderInfo.binderProviderName);
            Object object = providerClazz.newInstance();
            if (object instanceof IBinderProvider) {
                callback.onSuccess(((IBinderProvider) object).binder(context));
            } else {
                callback.onFailed(new ClassCastException("Wrong Provider Name"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailed(e);
        }
    }
}
