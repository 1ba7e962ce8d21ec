/*
 * Fetches and caches a pair of session ids, the current one and the verify one, for a single
 * activity instance from the remote sessions API. initSession blocks until the API emits its first
 * result, and initSessionAsync runs that same call on the IO scheduler. Each getter fetches lazily
 * when its cached value is null or empty, so a getter can block its caller. clearSession empties
 * both values, so the next getter fetches again.
 */
package com.nd.sdp.android.activityframe.sdk.report;

import android.text.TextUtils;

import com.nd.sdp.android.activityframe.sdk.api.ServiceManager;
import com.nd.sdp.android.activityframe.sdk.model.ActivitySessionVo;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * 用来获取session，注意，发起请求后不要清空session，只有明确上报结束后再清空
 */
public class ReportSessionHelper {
    private String mCurSession;
    private String mVerifySession;
    private String mActivityInstanceId;

    public ReportSessionHelper(String activityInstanceId) {
        mActivityInstanceId = activityInstanceId;
    }

    public void initSessionAsync() {
        Observable.defer(new Func0<Observable<String>>() {
            @Override
            public Observable<String> call() {
                initSession();
                // The empty subscriber drops the emitted value; the defer only moves the blocking
                // fetch onto the IO thread.
                return Observable.just(mVerifySession);
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {

            }
        }, new Action1<Throwable>() {
            // A failed prefetch is swallowed and leaves the fields unchanged, so a later getter
            // retries the fetch.
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    public synchronized void initSession() {
        // first() waits for the first item and throws if the stream completes without emitting
        // one.
        ActivitySessionVo sessions = ServiceManager.getActivityResApi().getSessions(mActivityInstanceId).toBlocking().first();
        mCurSession = sessions.getSessionId();
        mVerifySession = sessions.getvSession();
    }

    public String getCurSession() {
        if (TextUtils.isEmpty(mCurSession)) {
            initSession();
        }
        return mCurSession;
    }

    public String getVerifySession() {
        if (TextUtils.isEmpty(mVerifySession)) {
            initSession();
        }
        return mVerifySession;
    }

    public void clearSession() {
        mCurSession = null;
        mVerifySession = null;
    }
}
