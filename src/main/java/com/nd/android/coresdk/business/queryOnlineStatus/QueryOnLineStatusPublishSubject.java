/*
 * Turns online-status results into UserOnlineInfo values and broadcasts them through one app-wide
 * PublishSubject. Anyone subscribed through getQueryObservable receives each result pushed in by
 * onQueryOnlineStatusResult. A PublishSubject keeps no history, so a result reaches only the
 * subscribers present when it is pushed.
 */
package com.nd.android.coresdk.business.queryOnlineStatus;

import com.nd.sdp.im.transportlayer.aidl.outstream.IMOnlineInfo;

import rx.Observable;
import rx.subjects.PublishSubject;

public enum QueryOnLineStatusPublishSubject {
    INSTANCE;

    private final PublishSubject<UserOnlineInfo> mOnlineInfoPublishSubject = PublishSubject.create();

    public void onQueryOnlineStatusResult(IMOnlineInfo imOnlineInfo) {
        if (null == imOnlineInfo) {
            mOnlineInfoPublishSubject.onNext(null);
            return;
        }

        UserOnlineInfo userOnlineInfo = new UserOnlineInfo();
        userOnlineInfo.isIOsPushing = imOnlineInfo.isIOsPushing;
        userOnlineInfo.platforms = imOnlineInfo.platforms;
        userOnlineInfo.uid = imOnlineInfo.uid;

        mOnlineInfoPublishSubject.onNext(userOnlineInfo);
    }

    public Observable<UserOnlineInfo> getQueryObservable() {
        return mOnlineInfoPublishSubject.asObservable();
    }

}
