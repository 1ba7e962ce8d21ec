/*
 * Runs keyword searches over a conversation's history on the network scheduler and reports matches
 * or failure to the view on the main thread. mIsGettingData tracks whether a search is running.
 * Every search subscription goes into a composite, and the newest one is also kept alone so cancel
 * can stop it. onDestroy unsubscribes everything and drops the view, so any callback that still
 * arrives is skipped.
 */
package com.nd.module_im.im.presenter.impl;

import com.nd.module_im.im.presenter.IChatHistoryMsgSearchPresenter;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class ChatHistroyMsgSearchPresenter implements IChatHistoryMsgSearchPresenter {

    /**
     * Taken from the view once at construction; searches use whatever the view returned then.
     */
    private IConversation mConversation;
    /**
     * This is set on the calling thread when a search starts, and cleared on the main thread
     * by whichever callback arrives.
     */
    private volatile boolean mIsGettingData;

    /**
     * Holds only the newest search; earlier ones stay reachable only through the composite.
     */
    private Subscription mSearchSubscription;
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    private IChatHistoryMsgSearchPresenter.IView mSearchCallback;

    public ChatHistroyMsgSearchPresenter(IView view) {
        mSearchCallback = view;
        mConversation = view.getConversation();
    }

    @Override
    public void searchHistoryMsg(final String key, final long start, final int count,
                                 final String startTime, final String endTime) {
        // Set before subscribing, and a new search does not cancel the one before it, so two
        // searches can run at the same time.
        mIsGettingData = true;
        mSearchSubscription = Observable.create(new Observable.OnSubscribe<List<ISDPMessage>>() {
            @Override
            public void call(Subscriber<? super List<ISDPMessage>> subscriber) {
                try {
                    // The start, count and time range go to searchHistory unchanged.
                    List<ISDPMessage> sdpMessages = mConversation.searchHistory(key, start, count, startTime, endTime);
                    if (sdpMessages != null) {
                        subscriber.onNext(sdpMessages);
                    } else {
                        // A null result becomes an error with no message, so the view gets
                        // onSearchFail rather than an empty list.
                        subscriber.onError(new Throwable());
                    }
                } catch (Exception e) {
                    subscriber.onError(e);
                } finally {
                    // After onNext this completes the stream normally. After onError the
                    // subscriber has already terminated, so this completion is dropped.
                    subscriber.onCompleted();
                }
            }
        })
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ISDPMessage>>() {
                    @Override
                    public void onCompleted() {
                        mIsGettingData = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIsGettingData = false;
                        // The callback is null after onDestroy, so late results are dropped
                        // instead of reaching a destroyed view.
                        if(mSearchCallback != null){
                            mSearchCallback.onSearchFail();
                        }
                    }

                    @Override
                    public void onNext(final List<ISDPMessage> sdpMessages) {
                        mIsGettingData = false;
                        if(mSearchCallback != null){
                            mSearchCallback.onSearchSuccess(sdpMessages);
                        }
                    }
                });
        // The composite keeps every search so that onDestroy can cancel all of them, not just the
        // newest.
        mCompositeSubscription.add(mSearchSubscription);
    }

    @Override
    public boolean isGettingData() {
        return mIsGettingData;
    }

    @Override
    public void cancel() {
        // Does nothing when no search was started or the newest one is already finished or
        // cancelled.
        if(mSearchSubscription == null || mSearchSubscription.isUnsubscribed()){
            return;
        }
        mSearchSubscription.unsubscribe();
    }

    @Override
    public void onDestroy() {
        if(mCompositeSubscription != null){
            mCompositeSubscription.unsubscribe();
        }
        // Normally already unsubscribed through the composite above; the check keeps this step
        // harmless when called again.
        if(mSearchSubscription != null && !mSearchSubscription.isUnsubscribed()){
            mSearchSubscription.unsubscribe();
        }

        // Clearing the view makes the onNext and onError handlers skip their callbacks.
        mSearchCallback = null;
    }
}
