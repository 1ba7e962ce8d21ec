/*
 * Runs a blocking request on the network scheduler for each distinct piece of request data,
 * skipping data already in flight, and hands each response to the subclass through doOnNext. When
 * the network is down, requests are dropped. If the subclass enables caching, they are instead
 * held until the connection status reports 1 or 3 and then resent through doRequest. The
 * bookkeeping sets are changed under the mRequestingUri lock, and clear unsubscribes everything at
 * once.
 */
package com.nd.android.coresdk.common;

import com.nd.android.coresdk.common.singleInstanceInterface.Clearable;
import com.nd.android.coresdk.message.MessageDispatcher;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.network.NetworkUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/***
 *
 *请求方法：调用doRequest方法，该方法中判断是否已经在请求，如果没有则请求，有则扔缓存,会调用request方法获取结果，得到结果后会调用doOnNext方法（该方法应发布事件）
 *
 * **/
public abstract class SimpleRequester<REQUEST_DATA, RESPONSE_DATA> implements  Clearable{
    protected final String TAG = this.getClass().getSimpleName();

    /**
     * Skip-list sets order and compare elements with compareTo, so REQUEST_DATA must be Comparable
     * and duplicates are decided by it, not by equals.
     */
    private final ConcurrentSkipListSet<REQUEST_DATA> mRequestingUri = new ConcurrentSkipListSet<>();
    private final ConcurrentSkipListSet<REQUEST_DATA> mUnSendRequest = new ConcurrentSkipListSet<>();

    /**
     * Subclasses set this to true to keep offline requests; with false they are simply dropped.
     */
    protected boolean mIsNeedCacheUnSendRequest = false;

    private final Map<Subscriber, Subscription> mSubscriptionMap = new ConcurrentHashMap<>();
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();
    private Subscription mStatusSubscription;

    protected abstract RESPONSE_DATA request(REQUEST_DATA requestData);

    protected abstract void doOnNext(RESPONSE_DATA responseData);

    protected boolean filterRequest(REQUEST_DATA requestData) {
        return false;
    }

    public void doRequest(REQUEST_DATA requestData) {

        if (null == requestData) {
            return;
        }

        if (filterRequest(requestData)) {
            return;
        }

        synchronized (mRequestingUri) {
            if (mRequestingUri.contains(requestData)) {
                return;
            }

            if (!NetworkUtils.isNetworkAvaiable(IMSDKGlobalVariable.getContext())) {
                if (mIsNeedCacheUnSendRequest && !mUnSendRequest.contains(requestData)) {
                    mUnSendRequest.add(requestData);
                    // One status subscription serves all cached requests; it is created again only
                    // after clear has unsubscribed it.
                    if (null == mStatusSubscription || mStatusSubscription.isUnsubscribed()) {
                        mStatusSubscription = MessageDispatcher.instance.getIMConnectionStatus().asObservable()
                                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                                .subscribe(new Action1<Integer>() {
                                    @Override
                                    public void call(Integer integer) {
                                        if (integer == 3 || integer == 1) {
                                            sendUnSendRequest();
                                        }
                                    }
                                });
                        mSubscriptions.add(mStatusSubscription);
                    }

                }
                return;
            }

            mRequestingUri.add(requestData);
        }

        Subscriber subscriber = new SimpleSubscriber(requestData);
        Subscription subscription = getRequestObservable(requestData)
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .subscribe(subscriber);

        mSubscriptionMap.put(subscriber, subscription);

        mSubscriptions.add(subscription);

        // If the request finished synchronously, onCompleted already tried to remove a map entry
        // that did not yet exist. The check here removes it now so finished subscriptions do not
        // pile up.
        if (subscriber.isUnsubscribed()) {
            removeSubscription(subscriber);
        }

    }

    private Observable<RESPONSE_DATA> getRequestObservable(final REQUEST_DATA param) {
        return Observable.create(new Observable.OnSubscribe<RESPONSE_DATA>() {
            @Override
            public void call(Subscriber<? super RESPONSE_DATA> subscriber) {

                Logger.d(TAG, "start request:" + param);
                RESPONSE_DATA response = request(param);

                // The entry is cleared before doOnNext runs, so the same data can be requested
                // again while its response is being handled. onCompleted clears it again, which is
                // harmless. An exception from request reaches SimpleSubscriber.onError instead.
                removeCurrent(param);

                subscriber.onNext(response);
                subscriber.onCompleted();

            }
        });
    }

    private void removeCurrent(REQUEST_DATA requestData) {
        synchronized (mRequestingUri) {
            mRequestingUri.remove(requestData);
        }
    }

    private void sendUnSendRequest() {

        if (mUnSendRequest.isEmpty()) {
            return;
        }

        ArrayList<REQUEST_DATA> list = new ArrayList<>();
        // Copying and clearing under the lock lets doRequest run outside it; a request that is
        // still offline is cached again.
        synchronized (mRequestingUri) {
            list.addAll(mUnSendRequest);

            mUnSendRequest.clear();
        }

        for (REQUEST_DATA requestData : list) {

            doRequest(requestData);
        }
    }

    @Override
    public void clear() {
        Logger.d(TAG, "clear");

        mRequestingUri.clear();

        mUnSendRequest.clear();

        mSubscriptionMap.clear();

        // CompositeSubscription.clear unsubscribes every tracked request and the status
        // subscription, so the next offline request subscribes anew.
        mSubscriptions.clear();
    }

    private void removeSubscription(Subscriber subscriber) {
        Logger.d(TAG, "removeSubscription");


        Subscription subscription = mSubscriptionMap.get(subscriber);
        if (null != subscription) {

            mSubscriptionMap.remove(subscriber);

            // CompositeSubscription.remove also unsubscribes the removed subscription.
            mSubscriptions.remove(subscription);
        }

    }


    private class SimpleSubscriber extends Subscriber<RESPONSE_DATA> {
        private REQUEST_DATA mData;

        SimpleSubscriber(REQUEST_DATA requestData) {
            this.mData = requestData;
        }

        @Override
        public void onCompleted() {

            removeSubscription(this);

            removeCurrent(mData);

        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();

            removeSubscription(this);

            removeCurrent(mData);

        }

        @Override
        public void onNext(RESPONSE_DATA responseData) {
            Logger.d(TAG, "do on next:" + responseData);

            // This runs on the network scheduler thread, so doOnNext implementations must not
            // assume the main thread.
            doOnNext(responseData);

        }
    }
}
