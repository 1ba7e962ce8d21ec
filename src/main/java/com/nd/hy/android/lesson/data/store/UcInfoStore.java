/*
 * Fetches a user display entity from the client API, passing no arguments and caching nothing
 * locally; bind and query return null and saveToDisk does nothing.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.CourseUserDisplayItem;

import rx.Observable;

public class UcInfoStore extends BaseCourseStore<CourseUserDisplayItem.UcUserDisplayEntity> {
    @Override
    public Observable<CourseUserDisplayItem.UcUserDisplayEntity> network() {
        return getClientApi().getUcInfo();
    }

    @Override
    public Observable<CourseUserDisplayItem.UcUserDisplayEntity> bind() {
        return null;
    }

    @Override
    public Observable<CourseUserDisplayItem.UcUserDisplayEntity> query() {
        return null;
    }

    @Override
    public void saveToDisk(CourseUserDisplayItem.UcUserDisplayEntity data) {

    }
}
