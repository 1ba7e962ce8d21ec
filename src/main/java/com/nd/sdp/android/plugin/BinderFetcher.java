/*
 * Routes binder lookups to a pluggable fetcher. Each fetchBinder call asks AnnotationServiceLoader
 * for IBinderFetcher implementations and adopts the first one found. It then hands the context,
 * binder info and callback to that fetcher.
 */
package com.nd.sdp.android.plugin;

import android.content.Context;

import com.nd.sdp.android.plugin.capability.IBinderFetcher;
import com.nd.sdp.android.plugin.capability.IFetchBinderCallback;
import com.nd.sdp.android.plugin.impl.DefaultBinderFetcher;
import com.nd.sdp.android.plugin.pinfo.BinderInfo;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;

import java.util.Iterator;

/***
 * 提供获取Binder接口,不同的框架获取Binder方式可能不同
 */
public class BinderFetcher {
    private static IBinderFetcher sBinderFetcher = new DefaultBinderFetcher();

    public static void fetchBinder(Context context, BinderInfo binderInfo, IFetchBinderCallback callback) {
        // 这只是提供了一种可能方案，固定将要使用的Fetcher,方便统一管理,
        // 以刷新框架存在的最前面的为准，取不到就用默认的Fetcher
        Iterator<IBinderFetcher> iterator = AnnotationServiceLoader.load(IBinderFetcher.class).iterator();
        // The adopted fetcher stays in the static field, so a later call that finds no
        // implementation reuses it rather than going back to DefaultBinderFetcher.
        if (iterator.hasNext()) {
            sBinderFetcher = iterator.next();
        }
        sBinderFetcher.fetch(context, binderInfo, callback);
    }
}
