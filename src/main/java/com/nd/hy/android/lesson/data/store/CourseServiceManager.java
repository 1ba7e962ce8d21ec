/*
 * Enum singleton that holds the shared client API objects for the course data layer. The
 * constructor runs once, when INSTANCE is first touched, and asks the data manager component to
 * inject the six API fields. The getters only return what was injected.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.client.AttendenceGateWayApi;
import com.nd.hy.android.lesson.data.client.ClientApi;
import com.nd.hy.android.lesson.data.client.ExamApi;
import com.nd.hy.android.lesson.data.client.OfflineCourseApi;
import com.nd.hy.android.lesson.data.client.ProgressApi;
import com.nd.hy.android.lesson.data.client.ServiceApi;
import com.nd.hy.android.lesson.data.depend.EleCourseDataManagerComponent;

import javax.inject.Inject;

/**
 * @desc: 课程服务管理器
 */
public enum  CourseServiceManager {
    INSTANCE;

    /**
     * Package-private so the members injector in this package can assign it directly.
     */
    @Inject
    ClientApi mClientApi;

    @Inject
    ServiceApi mServiceApi;

    @Inject
    ExamApi mExamApi;

    @Inject
    ProgressApi mProgressApi;

    @Inject
    OfflineCourseApi mOfflineCourseApi;

    @Inject
    AttendenceGateWayApi mAttendenceGateWayApi;

    /**
     * Injection happens during enum initialization, so every getter sees the fields filled by this
     * single call.
     */
    CourseServiceManager() {
        EleCourseDataManagerComponent.Instance.get().inject(this);
    }

    public ClientApi getClientApi() {
        return mClientApi;
    }

    public ServiceApi getServiceApi() {
        return mServiceApi;
    }

    public ExamApi getExamApi() {
        return mExamApi;
    }

    public ProgressApi getProgressApi() {
        return mProgressApi;
    }

    public AttendenceGateWayApi getAttendenceGateWayApi() {
        return mAttendenceGateWayApi;
    }

    public OfflineCourseApi getOfflineCourseApi() {
        return mOfflineCourseApi;
    }
}
