/*
 * Requests a validation session from the progress API and emits it as a StudyReportSession; no
 * local storage is used, so bind and query return null and saveToDisk does nothing.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.StudyReportSession;

import rx.Observable;

public class StudyReportSessionStore extends BaseCourseStore<StudyReportSession> {
    @Override
    public Observable<StudyReportSession> network() {
        return getProgressApi().validation();
    }

    @Override
    public Observable<StudyReportSession> bind() {
        return null;
    }

    @Override
    public Observable<StudyReportSession> query() {
        return null;
    }

    @Override
    public void saveToDisk(StudyReportSession data) {

    }
}
