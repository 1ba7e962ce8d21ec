/*
 * Lets code ask for one conversation's item to refresh. getRefreshObs hands out a stream for each
 * conversation, and refresh pushes a signal into it.
 */
package com.nd.android.im.extend.im.recent_contact;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

public class ItemActionRefreshHelper {

    private static Map<String, PublishSubject<Void>> sMap = new ConcurrentHashMap<>();

    public static Observable<Void> getRefreshObs(final String convId) {
        // convId must be non-null, because ConcurrentHashMap rejects null keys; the subject is
        // created on the first request.
        PublishSubject<Void> publishSubject = sMap.get(convId);
        if (publishSubject == null) {
            publishSubject = PublishSubject.create();
            sMap.put(convId, publishSubject);
        }
        return publishSubject.doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // An error drops the entry, so the next getRefreshObs creates a fresh subject.
                sMap.remove(convId);
            }
        }).onBackpressureLatest();
    }

    public static void refresh(String convId) {
        PublishSubject<Void> publishSubject = sMap.get(convId);
        // A PublishSubject stores nothing, so a refresh made before any getRefreshObs, or before
        // anyone subscribes, is lost.
        if (publishSubject == null) {
            return;
        }
        publishSubject.onNext(null);
    }
}
