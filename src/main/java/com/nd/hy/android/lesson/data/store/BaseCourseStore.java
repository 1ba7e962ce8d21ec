/*
 * Gives every store subclass protected getters for the remote API clients. Each getter asks the
 * shared CourseServiceManager.INSTANCE at call time, and this class keeps no client in a field.
 * Subclasses implement the BaseStore methods for their own model type T and reach the network only
 * through these getters.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.client.AttendenceGateWayApi;
import com.nd.hy.android.lesson.data.client.ClientApi;
import com.nd.hy.android.lesson.data.client.ExamApi;
import com.nd.hy.android.lesson.data.client.OfflineCourseApi;
import com.nd.hy.android.lesson.data.client.ProgressApi;
import com.nd.hy.android.lesson.data.client.ServiceApi;

public abstract class BaseCourseStore<T> implements BaseStore<T> {

    /**
     * There is no local caching here, so each call returns whatever the manager holds at that
     * moment.
     */
    protected ClientApi getClientApi() {
        return CourseServiceManager.INSTANCE.getClientApi();
    }

    protected ServiceApi getServiceApi() {
        return CourseServiceManager.INSTANCE.getServiceApi();
    }

    protected ExamApi getExamApi()
    {
        return CourseServiceManager.INSTANCE.getExamApi();
    }

    protected ProgressApi getProgressApi() {
        return CourseServiceManager.INSTANCE.getProgressApi();
    }

    protected AttendenceGateWayApi getAttendenceGateWayApi() {
        return CourseServiceManager.INSTANCE.getAttendenceGateWayApi();
    }

    protected OfflineCourseApi getOfflineCourseApi() {
        return CourseServiceManager.INSTANCE.getOfflineCourseApi();
    }

}
