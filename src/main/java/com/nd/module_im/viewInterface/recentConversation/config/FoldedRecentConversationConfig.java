/*
 * Keeps the pinned ("top") time of one folded recent conversation, cached in memory and persisted
 * in per-user SharedPreferences under a key built from the conversation id. The constructor loads
 * the stored value. The setters update memory first and then write storage, and the asynchronous
 * setters also push the new value to a subject and ask the IM manager to refresh the conversation
 * list. Observers get the cached value once, or that value followed by every later change.
 */
package com.nd.module_im.viewInterface.recentConversation.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;

import nd.sdp.android.im.sdk._IMManager;

import rx.Observable;
import rx.Subscriber;
import rx.subjects.PublishSubject;

public class FoldedRecentConversationConfig {
    /**
     * Prefix of the preferences file name; the current user id is appended so each user gets a
     * separate file.
     */
    private static final String SP_FOLDED_RECENT_CONVERSATION_CONFIG = "SP_FOLDED_RECENT_CONVERSATION_CONFIG_";
    private static final String KEY_FOLDED_TOP_TIME = "KEY_FOLDED_TOP_TIME_";

    private SharedPreferences mSharedPreferences;
    private String mConversationId;
    /**
     * 此变量表示会话置顶时间
     * 0 表示此会话未置顶
     * >0 表示此会话的置顶时间
     */
    private long mTopTime;
    /**
     * Emits each value written by saveTopTime (the time) or clearTopTime (0L); doSetTopTime does
     * not emit.
     */
    private PublishSubject<Long> mPublishSubject = PublishSubject.create();

    public FoldedRecentConversationConfig(String conversationId) {
        this.mConversationId = conversationId;
        // A missing key reads as 0, meaning not pinned.
        this.mTopTime = getSharedPreferences().getLong(KEY_FOLDED_TOP_TIME + mConversationId, 0);
    }

    private SharedPreferences getSharedPreferences() {
        // The file is resolved once per instance, so the user id read on first use stays in effect
        // for this object.
        if (mSharedPreferences == null) {
            //采用当前UserId进行存储
            mSharedPreferences = AppFactory.instance().getApplicationContext().getSharedPreferences(
                    SP_FOLDED_RECENT_CONVERSATION_CONFIG + UCManager.getInstance().getCurrentUserId(), Context.MODE_PRIVATE);
        }
        return mSharedPreferences;
    }

    /**异步方式保存置顶时间
     *
     * @param time
     */
    public void saveTopTime(final long time) {
        // Memory is set before the background write, so getTopTime reflects the change at once,
        // while the stored value and the list refresh follow on the IO scheduler.
        this.mTopTime = time;
        Observable observable = Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                SharedPreferences.Editor editor = getSharedPreferences().edit();
                editor.putLong(KEY_FOLDED_TOP_TIME + mConversationId, time);
                editor.apply();
                mPublishSubject.onNext(time);
                _IMManager.instance.notifyConversationListChanged();
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler());

        RxJavaUtils.safeSubscribe(observable);
    }

    /**异步方式清除置顶时间
     *
     */
    public void clearTopTime() {
        this.mTopTime = 0;
        Observable observable = Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                SharedPreferences.Editor editor = getSharedPreferences().edit();
                editor.remove(KEY_FOLDED_TOP_TIME + mConversationId);
                editor.apply();
                mPublishSubject.onNext(0L);
                _IMManager.instance.notifyConversationListChanged();
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler());
        RxJavaUtils.safeSubscribe(observable);
    }

    /**同步方式保存置顶时间
     *
     * @param time
     */
    public void doSetTopTime(long time) {
        // Unlike saveTopTime, this writes on the calling thread and neither emits on the subject
        // nor refreshes the conversation list.
        this.mTopTime = time;
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putLong(KEY_FOLDED_TOP_TIME + mConversationId, time);
        editor.apply();
    }

    public long getTopTime() {
        return mTopTime;
    }

    public Observable<Long> getTopTimeObservable() {
        return Observable.just(mTopTime);
    }

    /**获取置顶时间的monitor
     *
     * @return
     */
    public Observable<Long> getTopTimeMonitorObservable() {
        // Starts with the cached value, then merges in later updates; for example a pinned time of
        // 500 emits 500, and a following clearTopTime emits 0.
        return getTopTimeObservable()
                .mergeWith(mPublishSubject.asObservable())
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler());
    }
}
