/*
 * Asks the progress API to create a SCORM session for a SCORM id within a context id, and emits
 * the resulting UserScorm. The ids come from get, and nothing is cached: bind and query return
 * null and saveToDisk does nothing.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.UserScorm;

import rx.Observable;

public class ScormSessionStore extends BaseCourseStore<UserScorm> {
    private String mScormId;
    private String mContextId;

    private ScormSessionStore(String scormId, String contextId) {
        mScormId = scormId;
        mContextId = contextId;
    }

    public static ScormSessionStore get(String scormId, String contextId) {
        return new ScormSessionStore(scormId, contextId);
    }

    @Override
    public Observable<UserScorm> network() {
        return getProgressApi().createScormSession(mScormId, mContextId);
    }

    @Override
    public Observable<UserScorm> bind() {
        return null;
    }

    @Override
    public Observable<UserScorm> query() {
        return null;
    }

    @Override
    public void saveToDisk(UserScorm data) {

    }

}
