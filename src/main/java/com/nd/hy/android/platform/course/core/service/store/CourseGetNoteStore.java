/*
 * Reads one note by id through CourseNoteApi. bind, query and network all return the same remote
 * request, and nothing is written to disk, so there is no offline copy.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.elearning.course.data.model.CourseNote;

import rx.Observable;

/**
 * 获取笔记
 */
public class CourseGetNoteStore extends BaseCourseStore<CourseNote> {
    private String mNoteId;

    /**
     * Only the note id is kept, so each instance serves one note.
     */
    private CourseGetNoteStore(String noteId) {
        this.mNoteId = noteId;
    }

    public static CourseGetNoteStore get(String noteId) {
        return new CourseGetNoteStore(noteId);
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
        return getCourseNoteApi().getNote(mNoteId);
    }

    @Override
    public void saveToDisk(CourseNote courseNote) {
    }
}
