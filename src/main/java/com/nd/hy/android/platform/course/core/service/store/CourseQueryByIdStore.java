/*
 * Looks up several courses at once by their ids through the client API. The id list is copied when
 * the store is built, and every read, whether query(), bind() or network(), sends that list to the
 * server without caching.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.elearning.course.data.model.CourseQueryByIdItem;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class CourseQueryByIdStore extends BaseCourseStore<List<CourseQueryByIdItem>> {

    private List<String> mCourseIds;

    private CourseQueryByIdStore(List<String> courseIds) {
        // Copying the list means later changes to the caller's list do not alter the request; a
        // null list throws here.
        this.mCourseIds = new ArrayList<>(courseIds);
    }

    public static CourseQueryByIdStore get(List<String> courseIds) {
        return new CourseQueryByIdStore(courseIds);
    }

    @Override
    public Observable<List<CourseQueryByIdItem>> bind() {
        return network();
    }

    @Override
    public Observable<List<CourseQueryByIdItem>> query() {
        return network();
    }

    @Override
    public Observable<List<CourseQueryByIdItem>> network() {
        // Sends the copied list as it is; duplicates or an empty list are not filtered.
        return getClientApi().queryCourseById(mCourseIds);
    }

    @Override
    public void saveToDisk(List<CourseQueryByIdItem> courseQueryByIdItemList) {

    }
}
