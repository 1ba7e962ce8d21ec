/*
 * Asks the core query service for one user's online status and turns the asynchronous answer into
 * an Observable. On subscription it first sends the query, then switches to the shared result
 * subject. It passes on only the first result for the requested uri, after which the stream
 * completes.
 */
package com.nd.android.coresdk.business.queryOnlineStatus;

import com.nd.sdp.im.imcore.IMCore;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class QueryOnlineStatusImpl implements QueryOnlineStatus {

    @Override
    public Observable<UserOnlineInfo> getQueryOnlineStatusObservable(final String uri) {

        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {

                ArrayList<String> uids = new ArrayList<>();
                uids.add(uri);

                IMCore.instance.getQueryService().getUserOnlineInfo(uids);

                subscriber.onNext(null);
                subscriber.onCompleted();

            }
        }).flatMap(new Func1<Void, Observable<UserOnlineInfo>>() {
            @Override
            public Observable<UserOnlineInfo> call(Void aVoid) {

                return QueryOnLineStatusPublishSubject.INSTANCE.getQueryObservable();

            }
        }).takeFirst(new Func1<UserOnlineInfo, Boolean>() {
            @Override
            public Boolean call(UserOnlineInfo userOnlineInfo) {
                // Null results and results for other users are skipped. For example, a query for
                // "42" ignores a result with uid "7" and keeps waiting, staying open until a match
                // arrives or the caller unsubscribes.
                return userOnlineInfo != null && userOnlineInfo.uid != null && userOnlineInfo.uid.equals(uri);
            }
        });
    }

}
