/*
 * Looks up services by interface type. Each fetchService call loads IServiceFetcher
 * implementations through AnnotationServiceLoader, adopts the first one if any, and returns its
 * Observable for clazz.
 */
package com.nd.sdp.android.plugin;

import com.nd.sdp.android.plugin.capability.DefaultServiceFetcher;
import com.nd.sdp.android.plugin.capability.IServiceFetcher;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;

import java.util.Iterator;

import rx.Observable;

/***
 * 提供各个框架取Service的最核心接口
 */
public class ServiceFetcher {
    private static IServiceFetcher sServiceFetcher = new DefaultServiceFetcher();

    public static <S> Observable<S> fetchService(Class<S> clazz) {
        // 这只是提供了一种可能方案，固定将要使用的Fetcher,方便统一管理,
        // 以刷新框架存在的最前面的为准，取不到就用默认的Fetcher
        Iterator<IServiceFetcher> iterator = AnnotationServiceLoader.load(IServiceFetcher.class).iterator();
        if (iterator.hasNext()) {
            sServiceFetcher = iterator.next();
        }
        // With no implementation found, the last adopted fetcher is used, which is initially
        // DefaultServiceFetcher.
        return sServiceFetcher.fetch(clazz);
    }

}
