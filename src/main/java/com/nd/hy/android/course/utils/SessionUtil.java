/*
 * Holds the identifiers of a course resource and obtains a session id for it from AuxoCourseApi
 * when none was given. Both init methods do nothing once a non-empty session id is held. The async
 * one sends the request on io schedulers and stores the id when it arrives, while the sync one
 * blocks the calling thread. getSessionId always calls the blocking path, so a first call without
 * an id waits for the network.
 */
package com.nd.hy.android.course.utils;

import android.text.TextUtils;

import com.nd.hy.android.elearning.course.data.model.SessionVo;
import com.nd.hy.android.hermes.frame.rx.SchedulersCompat;
import com.nd.hy.android.platform.course.core.service.CourseServiceManager;
import com.nd.hy.android.platform.course.core.service.api.AuxoCourseApi;
import com.nd.hy.android.platform.course.core.utils.CourseUCManager;

import rx.Observable;
import rx.functions.Action1;

public class SessionUtil {

    private String mCourseId;
    private String mResourceId;
    private String mSessionId;
    private int mResourceType;

    public SessionUtil(String courseId, String resourceId, int resourceType, String sessionId) {

        mCourseId = courseId;
        mResourceId = resourceId;
        mResourceType = resourceType;
        mSessionId = sessionId;
    }

    public void initSessionAsync() {
        if (!TextUtils.isEmpty(mSessionId)) {
            return;
        }
        AuxoCourseApi auxoCourseApi = CourseServiceManager.INSTANCE.getAuxoCourseApi();
        auxoCourseApi
                .getSession(CourseUCManager.getUserId(), mCourseId, mCourseId, mResourceId, mResourceType)
                .compose(SchedulersCompat.<SessionVo>applyIoSchedulers())
                .subscribe(new Action1<SessionVo>() {
                    // A null response or a failed request leaves mSessionId unchanged, so a later
                    // call can try again.
                    @Override
                    public void call(SessionVo sessionVo) {
                        if (sessionVo != null) {
                            mSessionId = sessionVo.getSessionId();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    public void initSessionSync(){
        if (!TextUtils.isEmpty(mSessionId)) {
            return;
        }

        Observable<SessionVo> sessionVoObservable = CourseServiceManager.INSTANCE.getAuxoCourseApi()
                .getSession(CourseUCManager.getUserId(), mCourseId, mCourseId, mResourceId, mResourceType);
        // Blocks until the observable completes and takes its last value, or null if it emits
        // nothing; an error is rethrown to the caller.
        SessionVo sessionVo = sessionVoObservable.toBlocking().lastOrDefault(null);
        if(sessionVo != null){
            mSessionId = sessionVo.getSessionId();
        }
    }

    public String getSessionId() {
        initSessionSync();
        return mSessionId;
    }
}
