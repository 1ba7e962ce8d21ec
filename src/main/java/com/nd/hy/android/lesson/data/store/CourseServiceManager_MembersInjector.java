/*
 * Fills the API fields of a CourseServiceManager from providers. The constructor, or the static
 * create factory, takes one provider per field plus an injector for the supertype. injectMembers
 * runs the supertype injector first and then assigns each field from its provider. It can do this
 * because the target fields are package-private and this class is in the same package.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.client.AttendenceGateWayApi;
import com.nd.hy.android.lesson.data.client.ClientApi;
import com.nd.hy.android.lesson.data.client.ExamApi;
import com.nd.hy.android.lesson.data.client.OfflineCourseApi;
import com.nd.hy.android.lesson.data.client.ProgressApi;
import com.nd.hy.android.lesson.data.client.ServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseServiceManager_MembersInjector implements MembersInjector<CourseServiceManager> {
    /**
     * Injector for the Enum supertype, run before the class's own fields are set.
     */
    private final MembersInjector<Enum<CourseServiceManager>> supertypeInjector;
    /**
     * One provider per injected field. get() is called again on every injectMembers call, so
     * whether instances are shared depends on how each provider is bound.
     */
    private final Provider<ClientApi> mClientApiProvider;
    private final Provider<ServiceApi> mServiceApiProvider;
    private final Provider<ExamApi> mExamApiProvider;
    private final Provider<ProgressApi> mProgressApiProvider;
    private final Provider<AttendenceGateWayApi> mAttendenceGateWayApiProvider;
    private final Provider<OfflineCourseApi> mOfflineCourseApiProvider;

    public CourseServiceManager_MembersInjector(MembersInjector<Enum<CourseServiceManager>> supertypeInjector,
            Provider<ClientApi> mClientApiProvider, Provider<ServiceApi> mServiceApiProvider,
            Provider<ExamApi> mExamApiProvider, Provider<ProgressApi> mProgressApiProvider,
            Provider<AttendenceGateWayApi> mAttendenceGateWayApiProvider, Provider<OfflineCourseApi> mOfflineCourseApiProvider) {
        this.supertypeInjector = supertypeInjector;
        this.mClientApiProvider = mClientApiProvider;
        this.mServiceApiProvider = mServiceApiProvider;
        this.mExamApiProvider = mExamApiProvider;
        this.mProgressApiProvider = mProgressApiProvider;
        this.mAttendenceGateWayApiProvider = mAttendenceGateWayApiProvider;
        this.mOfflineCourseApiProvider = mOfflineCourseApiProvider;
    }

    @Override
    public void injectMembers(CourseServiceManager instance) {
        // Rejects a null target up front, before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
        // Fields are set in this fixed order. If a provider throws, the fields already assigned
        // keep their new values and the later ones keep their previous values.
        instance.mClientApi = mClientApiProvider.get();
        instance.mServiceApi = mServiceApiProvider.get();
        instance.mExamApi = mExamApiProvider.get();
        instance.mProgressApi = mProgressApiProvider.get();
        instance.mAttendenceGateWayApi = mAttendenceGateWayApiProvider.get();
        instance.mOfflineCourseApi = mOfflineCourseApiProvider.get();
    }

    /**
     * Static factory equivalent to the constructor, returned under the MembersInjector interface.
     */
    public static MembersInjector<CourseServiceManager> create(MembersInjector<Enum<CourseServiceManager>> supertypeInjector,
            Provider<ClientApi> mClientApiProvider, Provider<ServiceApi> mServiceApiProvider,
            Provider<ExamApi> mExamApiProvider, Provider<ProgressApi> mProgressApiProvider,
            Provider<AttendenceGateWayApi> mAttendenceGateWayApiProvider, Provider<OfflineCourseApi> mOfflineCourseApiProvider) {
        return new CourseServiceManager_MembersInjector(supertypeInjector, mClientApiProvider, mServiceApiProvider, mExamApiProvider, mProgressApiProvider, mAttendenceGateWayApiProvider, mOfflineCourseApiProvider);
    }
}
