package com.nd.sdp.android.common.search_widget.provider;

import android.content.Context;

import java.util.concurrent.Callable;

import rx.Observable;

/**
 * 把 IDefaultKeywordProvider 的默认关键字包装为 Observable，订阅时才调用
 */
public class DefaultKeywordGetter {

    private final IDefaultKeywordProvider mProvider;

    public DefaultKeywordGetter(IDefaultKeywordProvider provider) {
        mProvider = provider;
    }

    public Observable<String> getKeyword(final Context context) {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                return mProvider.getKeyword(context);
            }
        });
    }

    public Observable<String> getKeywordDescription(final Context context) {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                return mProvider.getKeywordDescription(context);
            }
        });
    }
}
