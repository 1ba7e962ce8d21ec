/*
 * Lazily gets a study session id for one activity from the remote service and caches it until
 * clearSession resets it to null. The video or document endpoint is picked by type.
 * initSessionAsync starts the creation on an IO thread without waiting, while getCurSession
 * creates it on the calling thread if it is still missing. Both go through the synchronized
 * initSession, so a session already created is not requested again.
 */
package com.nd.sdp.android.coursev5.sdk.report;

import android.text.TextUtils;

import com.nd.sdp.android.coursev5.data.model.ActivitySessionDto;
import com.nd.sdp.android.coursev5.sdk.api.ServiceManager;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class ReportSessionHelper {
    private String mCurSession;
    private String mActivityId;
    private String mType;
    public static final String TYPE_VIDEO = "VIDEO";
    public static final String TYPE_DOC = "DOC";

    public ReportSessionHelper(String curSession, String activityId, String type) {
        mCurSession = curSession;
        mActivityId = activityId;
        mType = type;
    }

    /**
     * Returns at once if a session id is already held. defer postpones initSession until
     * subscription, so the blocking request runs on Schedulers.io(). The result and any error are
     * both ignored, so after a failure mCurSession stays empty and getCurSession will try again.
     */
    public void initSessionAsync() {
        if (!TextUtils.isEmpty(mCurSession)) {
            return;
        }

        Observable.defer(new Func0<Observable<String>>() {
            @Override
            public Observable<String> call() {
                initSession();
                return Observable.just(mCurSession);
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(new Action1<String>() {
                               @Override
                               public void call(String s) {
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                               }
                           }
                );
    }

    /**
     * Blocks on the first emitted DTO. A type equal to TYPE_VIDEO, ignoring case, uses the video
     * endpoint, and any other type, DOC or null, uses the document one. The emptiness check is
     * repeated inside the lock so that a caller who waited does not create a second session.
     */
    public synchronized void initSession() {
        if (!TextUtils.isEmpty(mCurSession)) {
            return;
        }
        ActivitySessionDto activitySession;
        if (TYPE_VIDEO.equalsIgnoreCase(mType)) {
            activitySession = ServiceManager.getActivityFrameApi().createVideoSession(mActivityId, UCManagerUtil.getUserId()).toBlocking().first();
        } else {
            activitySession = ServiceManager.getActivityFrameApi().createDocSession(mActivityId, UCManagerUtil.getUserId()).toBlocking().first();
        }
        mCurSession = activitySession.id;
    }

    /**
     * Can block on the network when called before a session exists, and an error from the request
     * is thrown to the caller.
     */
    public String getCurSession() {
        if (TextUtils.isEmpty(mCurSession)) {
            initSession();
        }
        return mCurSession;
    }

    public void clearSession() {
        mCurSession = null;
    }
}
