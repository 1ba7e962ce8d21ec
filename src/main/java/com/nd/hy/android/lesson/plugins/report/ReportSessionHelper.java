/*
 * Lazily produces the two session strings used when reporting study progress: the current learning
 * session and the verify session that authorizes uploads. The current session is first read from
 * the study-activity record fetched over the network. If that record has no session id, a scope
 * string is built from the context, course and lesson ids and passed to the IReportCall callback.
 * The verify session is the authorization value of a network-fetched StudyReportSession. Both
 * fetches block the calling thread, so initSessionAsync runs them on the IO scheduler, while the
 * getters fill an empty field on demand.
 */
package com.nd.hy.android.lesson.plugins.report;

import android.text.TextUtils;

import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.data.model.BusinessCourseStudyActivityVo;
import com.nd.hy.android.lesson.data.model.StudyReportSession;
import com.nd.hy.android.lesson.data.store.BusinessCourseStudyActivityStore;
import com.nd.hy.android.lesson.data.store.StudyReportSessionStore;
import com.nd.hy.android.lesson.utils.UCManagerUtil;
import com.nd.smartcan.commons.util.language.StringUtils;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class ReportSessionHelper {

    /**
     * Consulted only when the fetched activity record gives no current session id.
     */
    private IReportCall mReportCall;
    /**
     * 当前学习的session
     */
    private volatile String mCurSession;

    /**
     * 上传数据的验证的session
     */
    private volatile String mVerifySession;

    private PlatformCourseInfo mCourseInfo;
    private PlatformResource mResource;

    public ReportSessionHelper(PlatformCourseInfo courseInfo , PlatformResource platformResource , IReportCall callback){
        mCourseInfo = courseInfo;
        mReportCall = callback ;
        mResource = platformResource ;
    }

    /**
     * 初始化session
     * */
    public void initSessionAsync(){
        // Defer makes initSession run at subscription time on the IO thread instead of on the
        // caller. The emitted value and any error are both dropped, so this call only fills the
        // fields.
        Observable.defer(new Func0<Observable<String>>() {
            @Override
            public Observable<String> call() {
                initSession();
                return Observable.just(mVerifySession);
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
                });
    }

    /**
     * Each step returns at once if its field is already set, so calling this repeatedly costs
     * nothing after the first success.
     */
    public void initSession(){
        initCurSession();
        initVerifySession();
    }

    public String getCurSession(){
        // When the field is empty, this call can block on the network, so avoid calling it on the
        // main thread before initialisation.
        if(TextUtils.isEmpty(mCurSession)){
            initCurSession();
        }
        return mCurSession ;
    }

    public String getVerifySession(){
        if(TextUtils.isEmpty(mVerifySession)){
            initVerifySession();
        }
        return mVerifySession ;
    }

    /**
     * After this, the next getter or initSession call fetches fresh values.
     */
    public void clearSession(){
        mCurSession = null ;
        mVerifySession = null ;
    }

    private void initCurSession() {
        // Double-checked locking: the volatile read skips the lock once a value exists, and the
        // second check inside the lock stops two racing threads from both fetching.
        if(TextUtils.isEmpty(mCurSession)) {
            synchronized (this) {
                if(TextUtils.isEmpty(mCurSession)) {
                    String courseId = mCourseInfo.getCourseId();
                    String resourceId = mResource.getResourceId();
                    String contextId = mCourseInfo.getContextId();
                    String userId = UCManagerUtil.getUserId();
                    String lessonId = mResource.getLessonId();
                    // Blocks until the network source emits; in RxJava 1, toBlocking().first()
                    // throws if the source completes without an item.
                    BusinessCourseStudyActivityVo activityVo = BusinessCourseStudyActivityStore.get(courseId, resourceId,
                            mResource.getOriginalType(), lessonId, 0L,
                            userId).network().toBlocking().first();
                    if (activityVo != null) {
                        mCurSession = activityVo.getCurrentSessionId();
                    }
                    // Fallback for a missing record or an empty id, e.g. contextId "ctx", courseId
                    // "c1", lessonId "l1" gives "ctx.businesscourse_2:c1.lesson:l1", and without a
                    // context id "businesscourse_2:c1.lesson:l1".
                    if(StringUtils.isEmpty(mCurSession)){
                        StringBuilder sbSession = new StringBuilder();
                        if (!StringUtils.isEmpty(contextId)){
                            sbSession.append(contextId).append(".");
                        }
                        sbSession.append("businesscourse_2:").append(courseId).append(".lesson:").append(lessonId);
                        // If the callback returns an empty value, the field stays empty and the
                        // next getCurSession call tries again.
                        mCurSession = mReportCall.getSession(resourceId, sbSession.toString(), userId);
                    }
                }
            }
        }
    }


    private void initVerifySession() {
        if(TextUtils.isEmpty(mVerifySession)) {
            synchronized (this) {
                if(TextUtils.isEmpty(mVerifySession)) {
                    // Blocks on the network, and the authorization of the first emitted session
                    // becomes the verify session.
                    StudyReportSession reportSession = new StudyReportSessionStore().network().toBlocking().first();
                    mVerifySession = reportSession.getAuthorization();
                }
            }
        }
    }
}
