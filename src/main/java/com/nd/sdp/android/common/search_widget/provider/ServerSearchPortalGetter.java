/*
 * Builds the search portal from the server configuration for the code given in the Bundle. When
 * there is no context or no code, when nothing is emitted, or when an error occurs, it falls back
 * to a history-only default portal. A portal that still has no source codes takes them from
 * PARAM_DEFAULT_PROVIDER_CODES, and the final checkProviders step removes the codes of
 * unregistered providers.
 */
package com.nd.sdp.android.common.search_widget.provider;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.sdp.android.common.search_widget.sdk.SearchPortalManager;
import com.nd.sdp.android.common.search_widget.sdk.model.SearchPortal;
import com.nd.sdp.android.common.search_widget.util.SearchWidgetUtil;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class ServerSearchPortalGetter extends BaseSearchPortalGetter {

    @Override
    public Observable<SearchPortal> getSearchPortal(final Bundle argument) {
        final String portalCode = argument.getString("PARAM_SEARCH_PORTAL_CODE");
        // 构造搜索面板
        return getServerSearchPortal(portalCode) // 获取面板配置数据
                .switchIfEmpty(Observable.create(new Observable.OnSubscribe<SearchPortal>() {
                    @Override
                    public void call(Subscriber<? super SearchPortal> subscriber) {
                        try {
                            SearchPortal searchPortal = getDefaultSearchPortal(portalCode);
                            subscriber.onNext(searchPortal);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            e.printStackTrace();
                            subscriber.onError(e);
                        }
                    }
                }))// 获取面板配置失败
                .onErrorReturn(new Func1<Throwable, SearchPortal>() {
                    @Override
                    public SearchPortal call(Throwable throwable) {
                        // 默认面板
                        return getDefaultSearchPortal(portalCode);
                    }
                })
                .map(new Func1<SearchPortal, SearchPortal>() {
                    @Override
                    public SearchPortal call(SearchPortal portal) {
                        // 注：onErrorReturn中返回的searchPortal的对象的数据源是空的，所以加载默认数据源
                        if (portal.getSourceItems() == null || portal.getSourceItems().isEmpty()) {
                            ArrayList<String> defaultProviderCodes = argument
                                    .getStringArrayList("PARAM_DEFAULT_PROVIDER_CODES");
                            if (!ParamUtils.isListEmpty(defaultProviderCodes)) {
                                portal.setSourceItems(defaultProviderCodes);
                            }
                        }
                        return portal;
                    }
                }).map(checkProviders());
    }

    private Observable<SearchPortal> getServerSearchPortal(final String portalCode) {
        Context context = null;
        // A failure to get the application context is only printed; the null context then produces
        // an empty observable below.
        try {
            context = AppFactory.instance().getApplicationContext();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (context == null || TextUtils.isEmpty(portalCode)) {
            return Observable.empty();
        }
        return SearchPortalManager.INSTANCE.getPortalObservable(context, SearchWidgetUtil.getSearchWidgetUri(), portalCode);
    }
}
