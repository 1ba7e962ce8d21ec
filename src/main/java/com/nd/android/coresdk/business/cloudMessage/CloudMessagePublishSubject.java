/*
 * Process-wide relay for history query results: producers call onGetHistoryMessageResult, and
 * CloudMessageImpl listens through getQueryObservable. Being a PublishSubject, it delivers only
 * results published after subscription.
 */
package com.nd.android.coresdk.business.cloudMessage;

import rx.Observable;
import rx.subjects.PublishSubject;

public enum  CloudMessagePublishSubject {
    INSTANCE;

    private final PublishSubject<CloudMessage.QueryHistoryResult> mOnlineInfoPublishSubject = PublishSubject.create();

    public void onGetHistoryMessageResult(CloudMessage.QueryHistoryResult result) {
        mOnlineInfoPublishSubject.onNext(result);
    }

    public Observable<CloudMessage.QueryHistoryResult> getQueryObservable() {
        return mOnlineInfoPublishSubject.asObservable();
    }
}
