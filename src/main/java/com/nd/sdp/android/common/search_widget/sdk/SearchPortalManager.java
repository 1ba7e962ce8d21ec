/*
 * Supplies a portal's settings as a cold Observable that first emits the locally stored copy. It
 * then emits the server copy if that differs, saving it locally. Each side's lookup catches its
 * own errors and yields null, so a failed network call with an empty cache falls through to a
 * default portal with history turned on.
 */
package com.nd.sdp.android.common.search_widget.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.android.common.search_widget.sdk.http.SearchPortalDaoManager;
import com.nd.sdp.android.common.search_widget.sdk.model.SearchPortal;
import com.nd.sdp.android.common.search_widget.sdk.model.SearchPortals;
import com.nd.sdp.android.common.search_widget.sdk.sharepref.PortalSharePreOperator;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * SearchPortal 操作类
 * 对SearchPortal数据的获取、缓存、更新操作
 * 单例
 */
public enum SearchPortalManager {
    INSTANCE;
    private final static String TAG = "SearchPortalManager";

    /**
     * 获取SearchPortal的Observable
     *
     * @param context    上下文
     * @param uri        用户身份
     * @param portalCode 应用唯一标识
     * @return SearchPortal的Observable
     */
    public Observable<SearchPortal> getPortalObservable(final Context context, final String uri,
            final String portalCode) {

        return Observable.create(new Observable.OnSubscribe<SearchPortal>() {
            @Override
            public void call(Subscriber<? super SearchPortal> subscriber) {
                try {
                    if (context == null || TextUtils.isEmpty(uri) || TextUtils.isEmpty(portalCode)) {
                        throw new IllegalArgumentException("context or uri is null");
                    }

                    // The cached copy is emitted at once, so a subscriber can render before the
                    // network call returns. A clone is sent so the subscriber's changes do not
                    // touch storedPortal, which is compared next.
                    SearchPortal storedPortal = getPortalLocal(context, uri, portalCode);
                    if (storedPortal != null) {
                        subscriber.onNext(storedPortal.clone());
                    }

                    List<SearchPortal> netPortals = getPortalsNet(context, uri, portalCode);
                    SearchPortal netPortal = null;

                    // Only the first returned portal is used. If the stored and server portals are
                    // equal, one item is emitted. If a stored portal exists but differs from the
                    // server's, two items are emitted: the stored one, then the server one.
                    if (netPortals != null && !netPortals.isEmpty()) {
                        netPortal = netPortals.get(0);
                        if (!netPortal.equals(storedPortal)) {
                            // The portal is saved under the code the server returned, not the code
                            // that was requested.
                            PortalSharePreOperator.savePortal(context, uri, netPortal.getPortalCode(), netPortal);
                            subscriber.onNext(netPortal.clone());
                        }
                    }

                    // This is reached when the cache was empty and the server returned nothing or
                    // failed; the default portal is emitted but not saved.
                    if (storedPortal == null && netPortal == null) {
                        SearchPortal portal = new SearchPortal(portalCode);
                        portal.setHistoryStatus(SearchPortal.HISTORY_STATUS_OPEN);
                        subscriber.onNext(portal);
                    }

                    subscriber.onCompleted();
                } catch (Exception e) {
                    Log.w(TAG, "get portal failed.", e);
                    subscriber.onError(e);
                }
            }
        });
    }

    private SearchPortal getPortalLocal(Context context, String uri, String portalCode) {
        SearchPortal portal = null;
        try {
            portal = PortalSharePreOperator.getPortal(context, uri, portalCode);
        } catch (Exception e) {
            Log.w(TAG, "get local portal failed.", e);
        }

        return portal;
    }

    private List<SearchPortal> getPortalsNet(Context context, String uri, String... portalCodes) {
        List<SearchPortal> portals = null;
        try {
            SearchPortals searchPortals = SearchPortalDaoManager.getPortals(portalCodes);
            portals = searchPortals.portals;
        } catch (Exception e) {
            Log.w(TAG, "get portal from net failed.", e);
        }

        return portals;
    }
}
