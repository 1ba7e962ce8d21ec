/*
 * Submits a new note to the note API and returns the created CourseNote. query() and bind() both
 * return network(), so reading this store creates the note. Nothing is persisted locally.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.elearning.course.data.model.CourseNote;
import com.nd.hy.android.elearning.course.data.model.CourseNoteForUpdate;

import rx.Observable;

public class CourseNewNoteStore extends BaseCourseStore<CourseNote> {

    /**
     * The note payload is held as given and sent by each network() call.
     */
    private CourseNoteForUpdate mCourseNoteForUpdate;

    private CourseNewNoteStore(CourseNoteForUpdate courseNoteForUpdate) {
        this.mCourseNoteForUpdate = courseNoteForUpdate;
    }

    public static CourseNewNoteStore get(CourseNoteForUpdate courseNoteForUpdate) {
        return new CourseNewNoteStore(courseNoteForUpdate);
    }

    @Override
    public Observable<CourseNote> bind() {
        return network();
    }

    @Override
    public Observable<CourseNote> query() {
        return network();
    }

    @Override
    public Observable<CourseNote> network() {
        // Uses the note API rather than the client API.
        return getCourseNoteApi().newNote(mCourseNoteForUpdate);
    }

    @Override
    public void saveToDisk(CourseNote courseNote) {

    }
}
