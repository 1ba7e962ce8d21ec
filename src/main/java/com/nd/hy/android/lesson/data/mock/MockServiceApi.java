/*
 * Implements ServiceApi for business-course exams, the last studied resource, adding course users,
 * PK lists, plugin configs and quitting, and keeps nothing but the inherited Context.
 * getBusinessCourseExams, getLastStudyResource and addCourseUser each emit one null item and
 * complete. getPks, getPluginConfigs and quitLearning return null directly. No argument is read,
 * so the result is the same for any course or user id.
 */
package com.nd.hy.android.lesson.data.mock;

import android.content.Context;

import com.nd.hy.android.lesson.data.client.ServiceApi;
import com.nd.hy.android.lesson.data.model.BatchResultVoBusinessCourseUserVo;
import com.nd.hy.android.lesson.data.model.BusinessCourseExamVo;
import com.nd.hy.android.lesson.data.model.BusinessCoursePk;
import com.nd.hy.android.lesson.data.model.BusinessCoursePluginConfig;
import com.nd.hy.android.lesson.data.model.UserResourceRecordVo;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.Path;

import rx.Observable;

public class MockServiceApi extends BaseMockData implements ServiceApi {

    public MockServiceApi(Context mContext) {
        super(mContext);
    }

    /**
     * Subscribers receive null rather than an empty exam list for any business course id.
     */
    @Override
    public Observable<List<BusinessCourseExamVo>> getBusinessCourseExams(@Path("business_course_id") String businessCourseId) {
        return Observable.just(null);
    }

    /**
     * Neither userId nor businessCourseId selects anything; the emitted UserResourceRecordVo is
     * null.
     */
    @Override
    public Observable<UserResourceRecordVo> getLastStudyResource(@Path("user_id") String userId,
                                                                 @Path("business_course_id") String businessCourseId) {
        return Observable.just(null);
    }

    /**
     * userCourses is not read, so adding one user or fifty yields one null emission and no
     * per-user batch results to inspect.
     */
    @Override
    public Observable<List<BatchResultVoBusinessCourseUserVo>> addCourseUser(@Path("business_course_id") String businessCourseId, @Body List<String> userCourses) {
        return Observable.just(null);
    }

    @Override
    public Observable<List<BusinessCoursePk>> getPks(@Path("business_course_id") String businessCourseId) {
        return null;
    }

    @Override
    public Observable<BusinessCoursePluginConfig> getPluginConfigs(String businessCourseIds, int pluginConfigLevel) {
        return null;
    }

    @Override
    public Observable<Void> quitLearning(String courseId, long params) {
        return null;
    }

}
