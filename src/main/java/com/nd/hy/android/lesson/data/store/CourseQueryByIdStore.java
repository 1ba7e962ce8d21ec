/*
 * Looks up course entries for a list of course ids through the client API, with no local caching:
 * bind() and query() both return network(), and saveToDisk is empty.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.CourseQueryByIdItem;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class CourseQueryByIdStore extends BaseCourseStore<List<CourseQueryByIdItem>> {

    private List<String> mCourseIds;

    private CourseQueryByIdStore(List<String> courseIds) {
        // Copying the ids means later changes to the caller's list do not alter the request; a
        // null list throws here.
        mCourseIds = new ArrayList<>(courseIds);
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
        return getClientApi().queryCourseById(mCourseIds);
    }

    @Override
    public void saveToDisk(List<CourseQueryByIdItem> courseQueryByIdItems) {

    }
}
