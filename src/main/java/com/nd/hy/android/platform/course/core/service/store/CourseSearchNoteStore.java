/*
 * Searches notes for one target through the note API, one page at a time. The offset and limit are
 * fixed when the store is built, so each page needs a new store. Every read goes to the server,
 * and saveToDisk stores nothing.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.elearning.course.data.model.PagerResult;

import rx.Observable;

public class CourseSearchNoteStore extends BaseCourseStore<PagerResult> {

    private String mTargetId;
    private int mOffset;
    private int mLimit;

    private CourseSearchNoteStore(String targetId, int offset, int limit) {
        this.mTargetId = targetId;
        this.mOffset = offset;
        this.mLimit = limit;
    }

    public static CourseSearchNoteStore get(String targetId, int offset, int limit) {
        return new CourseSearchNoteStore(targetId, offset, limit);
    }

    @Override
    public Observable<PagerResult> bind() {
        return network();
    }

    @Override
    public Observable<PagerResult> query() {
        return network();
    }

    @Override
    public Observable<PagerResult> network() {
        // The target id is placed inside single quotes in a filter expression. For example, id
        // "42" gives "(target_id eq '42')".
        String filter ="(target_id eq '"+mTargetId+"')";
        String category = "pager";
        // Results are sorted newest-updated first, so offset 0 returns the latest notes.
        String orderBy = "update_time desc";
        return getCourseNoteApi().searchNote(filter, category, orderBy, mOffset, mLimit);
    }

    @Override
    public void saveToDisk(PagerResult pagerResult) {

    }
}
