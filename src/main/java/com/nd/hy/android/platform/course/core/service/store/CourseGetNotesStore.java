/*
 * Fetches one page of notes for a target id through CourseNoteApi, returned as a PagerResult. All
 * three read methods share the network request, and the page is never cached.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.elearning.course.data.model.PagerResult;

import rx.Observable;

/**
 * 获取笔记列表
 */
public class CourseGetNotesStore extends BaseCourseStore<PagerResult> {
    private String mTargetId;
    private int mPage;
    private int mSize;


    /**
     * Page and size are fixed at construction, so reading another page needs a new instance from
     * get.
     */
    private CourseGetNotesStore(String targetId, int page, int size) {
        this.mTargetId = targetId;
        this.mPage = page;
        this.mSize = size;
    }

    public static CourseGetNotesStore get(String targetId, int page, int size) {
        return new CourseGetNotesStore(targetId, page, size);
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
        return getCourseNoteApi().getNotes(mTargetId, mPage, mSize);
    }

    @Override
    public void saveToDisk(PagerResult pagerResult) {
    }
}
