/*
 * Deletes every stored message of the one-to-one conversation with the user named by "uid". The
 * work starts on the IM I/O scheduler, and the method returns an empty MapScriptable at once. The
 * caller therefore gets no signal of success, and errors are only logged.
 */
package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.content.Context;

import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;

/**
 * des:清空人聊天记录
 */

public class ReceiveEvent_DBClearUserChatHistory extends ReceiveEvent_Base {

    private static final String EVENT_IM_DB_CLEAR_USER_HISTORY = "im_event_db_clear_user_history";
    private static final String HANDLE_IM_DB_CLEAR_USER_HISTORY = "dbClearUserChatHistory";
    public static final String KEY_URI = "uid";

    public ReceiveEvent_DBClearUserChatHistory(){
        super(EVENT_IM_DB_CLEAR_USER_HISTORY, HANDLE_IM_DB_CLEAR_USER_HISTORY, true);
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable params) {
        return dbClearUserChatHistory(params);
    }

    /**
     * 清空与个人会话记录
     */
    public MapScriptable dbClearUserChatHistory(final MapScriptable param) {
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                // Without a uid key nothing is deleted. The source calls neither onNext nor
                // onCompleted, so the subscriber hears from it only through a thrown exception,
                // which goes to onError.
                if (param.containsKey(KEY_URI)) {
                    String uri = (String) param.get(KEY_URI);
                    // The conversation is looked up by user URI with the P2P type. If the lookup
                    // returned null, deleteAllMessages would throw and the failure would end in
                    // onError.
                    _IMManager.instance.getConversation(uri, EntityGroupType.P2P)
                            .deleteAllMessages();
                }
            }
        })
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogProxy.e(HANDLE_IM_DB_CLEAR_USER_HISTORY, e.getMessage());
                    }

                    @Override
                    public void onNext(Void aVoid) {

                    }
                });

        // Returns an empty map rather than null; its contents say nothing about the deletion.
        return new MapScriptable();
    }
}
