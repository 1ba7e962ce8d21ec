/*
 * Creates an exam session through the client API from a business course id, a user id and a
 * breakpoint content item. get() builds the request parameter once, and network() sends it to
 * createBreakExerciseSession. The session it returns is not written to disk.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.BreakExerciseParam;
import com.nd.hy.android.lesson.data.model.BreakPointContentVo;
import com.nd.hy.android.lesson.data.model.UserExamSession;

import rx.Observable;

/**
 * 断点补课Session Store
 *
 */
public class BreakExerciseSessionStore extends BaseCourseStore<UserExamSession> {

    private BreakExerciseParam mBreakExerciseParam;

    private BreakExerciseSessionStore(BreakExerciseParam param) {
        mBreakExerciseParam = param;
    }

    public static BreakExerciseSessionStore get(String businessCourseId, String userId, BreakPointContentVo vo)
    {
        // The same parameter object is reused by every network() call on this store.
        BreakExerciseParam param = new BreakExerciseParam(businessCourseId, userId, vo);
        return new BreakExerciseSessionStore(param);
    }

    @Override
    public Observable<UserExamSession> bind() {
        return null;
    }

    @Override
    public Observable<UserExamSession> query() {
        return null;
    }

    @Override
    public Observable<UserExamSession> network() {
        return getClientApi().createBreakExerciseSession(mBreakExerciseParam);
    }

    @Override
    public void saveToDisk(UserExamSession value) {

    }
}
