/*
 * Sends an update of one note through CourseNoteApi and exposes the reply. bind and query both
 * make the same network request, and saveToDisk stores nothing, so the reply is never cached.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.elearning.course.data.model.CourseNote;
import com.nd.hy.android.elearning.course.data.model.CourseNoteForUpdate;

import rx.Observable;

/**
 * 更新笔记
 */
public class CourseChangeNoteStore extends BaseCourseStore<CourseNote> {

    private String mNoteId;
    private CourseNoteForUpdate mCourseNoteForUpdate;


    /**
     * The note id and update body are kept as given and sent unchanged on each network call.
     */
    private CourseChangeNoteStore(String noteId, CourseNoteForUpdate courseNoteForUpdate) {
        this.mNoteId = noteId;
        this.mCourseNoteForUpdate = courseNoteForUpdate;
    }

    public static CourseChangeNoteStore get(String noteId, CourseNoteForUpdate courseNoteForUpdate) {
        return new CourseChangeNoteStore(noteId, courseNoteForUpdate);
    }

    @Override
    public Observable<CourseNote> bind() {
        // bind gives no live database view here; it is the same one-off update request.
        return network();
    }

    @Override
    public Observable<CourseNote> query() {
        return network();
    }

    @Override
    public Observable<CourseNote> network() {
        return getCourseNoteApi().changeNote(mNoteId, mCourseNoteForUpdate);
    }

    @Override
    public void saveToDisk(CourseNote courseNote) {
    }
}
