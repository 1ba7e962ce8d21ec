/*
 * Turns named actions into Observables: each action string maps to one PublishSubject, created the
 * first time its Observable is requested, and notifyObservers pushes a data map to whoever is
 * subscribed at that moment.
 */
package com.nd.android.sdp.im_plugin_sdk;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 *
* 帮助类，可以将Handle1V6Dispatch.Handle(dataMap)中的数据，通过TriggerEventObserverManager转换为Observable，多次订阅同一个key。

 */

public enum  TriggerEventObserverManager {
    INSTANCE;

    //记录当前的订阅者
    private Map<String, PublishSubject<Map<String, Object>>> mActionsMap = new HashMap<>();

    /**
     * 每个PublishSubject，都保持了一个Observable对象。通过map中的subject生成Observable
     *
     * @param action 操作名称
     */
    public Observable<Map<String, Object>> getActionObservable(String action) {
        PublishSubject<Map<String, Object>> publishSubject = mActionsMap.get(action);
        if (publishSubject == null) {
            publishSubject = PublishSubject.create();
            mActionsMap.put(action, publishSubject);
        }
        return publishSubject.asObservable();
    }

    /**
     * 通知对应的订阅者，current observer,接收到onNext消息
     *
     * @param action 操作名称
     * @param map data
     */
    public void notifyObservers(String action, Map<String, Object> map) {
        PublishSubject<Map<String, Object>> publishSubject = mActionsMap.get(action);
        if (publishSubject == null) {
            // Nothing is buffered: if no one has requested this action's Observable yet, the data
            // is dropped, and a PublishSubject never replays it to later subscribers either.
            return;
        }
        publishSubject.onNext(map);
    }
}
