/*
 * Relays requests to add @-mentioned users to the input panel from the platform into an RxJava
 * stream. Each received event becomes a (convId, atUIDs) string pair. The pair is pushed into one
 * static PublishSubject shared by all instances, and subscribers attach through
 * getGroupStickAtObs. The reply is always null.
 */
package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.content.Context;
import android.util.Pair;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * sdp平台触发通知消息粘性@的接收事件ReceiveEvent_Base子类
 */
public class ReceiveEvent_GroupStickAt extends ReceiveEvent_Base
{
    private static final String EVENT_NAME = "handler_add_at_uids_to_panel";
    private static final String KEY_SENDER_ID = "atUIDs";
    private static final String KEY_CONV_ID = "convId";
    private static final String METHOD_NAME = "onAtStickUser";
    private static final boolean IS_SYNC = false;

    /**
     * A PublishSubject delivers only to subscribers attached at emission time, so pairs sent
     * before anyone subscribes are not delivered.
     */
    private static PublishSubject<Pair<String,String>> infoPublishSubject = PublishSubject.create();

    public static Observable<Pair<String, String>> getGroupStickAtObs() {
        return infoPublishSubject.asObservable();
    }

    public ReceiveEvent_GroupStickAt()
    {
        this(EVENT_NAME, METHOD_NAME, IS_SYNC);
    }

    private ReceiveEvent_GroupStickAt(String eventName, String methodName, boolean isSync)
    {
        super(eventName, methodName, isSync);
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable par)
    {

        // Events without the atUIDs key are ignored. A null atUIDs value or a missing convId
        // becomes an empty string in the pair.
        if((par == null) || !par.containsKey(KEY_SENDER_ID)) {
            return null;
        }

        String convId = "";
        String atUIDs = "";
        Object convObj = par.get(KEY_CONV_ID);
        if(convObj != null) {
            convId = String.valueOf(convObj);
        }

        Object atUIDsObj = par.get(KEY_SENDER_ID);
        if(atUIDsObj != null) {
            atUIDs = String.valueOf(atUIDsObj);
        }
        Pair<String, String> pair = Pair.create(convId, atUIDs);
        infoPublishSubject.onNext(pair);

        return null;
    }
}
