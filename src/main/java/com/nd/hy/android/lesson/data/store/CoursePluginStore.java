/*
 * Requests a course's plugin configuration for an integer type from the service API. Only
 * network() issues a request: bind() and query() return null instead of an Observable, and
 * saveToDisk does nothing. Callers therefore have to subscribe through network().
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.BusinessCoursePluginConfig;

import rx.Observable;

public class CoursePluginStore extends BaseCourseStore<BusinessCoursePluginConfig> {

    private String mCourseId;

    private int mType;

    private CoursePluginStore(String courseId, int type) {
        this.mCourseId = courseId;
        this.mType = type;
    }

    public static CoursePluginStore get(String courseId, int type) {
        return new CoursePluginStore(courseId, type);
    }


    @Override
    public Observable<BusinessCoursePluginConfig> network() {
        return getServiceApi().getPluginConfigs(mCourseId, mType);
    }

    @Override
    public Observable<BusinessCoursePluginConfig> bind() {
        return null;
    }

    @Override
    public Observable<BusinessCoursePluginConfig> query() {
        return null;
    }

    @Override
    public void saveToDisk(BusinessCoursePluginConfig businessCoursePluginConfigs) { }

}
