package com.nd.hy.e.train.certification.data.service.api;

import com.nd.hy.e.train.certification.data.model.ModuleSettings;
import com.nd.hy.e.train.certification.data.model.ServerTime;
import com.nd.hy.e.train.certification.data.model.TrainActionRule;
import com.nd.hy.e.train.certification.data.model.TrainCourse;
import com.nd.hy.e.train.certification.data.model.TrainInfoIntro;
import com.nd.hy.e.train.certification.data.model.TrainInfoList;
import com.nd.hy.e.train.certification.data.model.TrainIntroExam;
import com.nd.hy.e.train.certification.data.model.TrainIntroExamList;
import com.nd.hy.e.train.certification.data.model.TrainProgress;
import com.nd.hy.e.train.certification.data.model.TrainUnlockInfo;
import com.nd.hy.e.train.certification.data.model.TraineeInfoList;
import com.nd.hy.e.train.certification.data.model.UserPreTrainInfo;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;
import rx.Observable;

/**
 * 培训认证服务接口 (the train gateway, TrainCertificationPlatform.getBaseUrl())
 */
public interface ClientApi {

    /** 班级列表 */
    @GET(ApiUrl.URL_TRAIN_LIST)
    Observable<TrainInfoList> getTrainInfoListByTagIds(@Query(ApiField.PAGE) int page, @Query(ApiField.SIZE) int size,
                                                       @Query(ApiField.TAG_IDS) List<String> tagIds,
                                                       @Query(ApiField.ORDER_BY) int orderBy,
                                                       @Query(ApiField.STATUS_TYPE) int statusType);

    /** 详情页 信息 */
    @GET(ApiUrl.URL_TRAIN_INTRO_DETAILS)
    Observable<TrainInfoIntro> getTrianInfoIntroDetails(@Path(ApiField.TRAIN_ID) String trainId);

    /** 详情页班级课程 */
    @GET(ApiUrl.URL_TRAIN_COURSES)
    Observable<List<TrainCourse>> getTrainInfoCourses(@Path(ApiField.TRAIN_ID) String trainId);

    /** 详情页 考试列表 */
    @GET(ApiUrl.URL_TRAIN_INTRO_EXAM_LIST)
    Observable<List<TrainIntroExam>> getTrainIntroExamList(@Path(ApiField.TRAIN_ID) String trainId);

    /** 详情页 考试列表搜索 (分页) */
    @GET(ApiUrl.URL_TRAIN_INTRO_EXAM_LIST_NEW)
    Observable<TrainIntroExamList> getTrainIntroExamList(@Path(ApiField.TRAIN_ID) String trainId,
                                                         @Query(ApiField.PAGE) int page, @Query(ApiField.SIZE) int size);

    /**
     * 人员分页; a null name asks for every trainee
     */
    @GET(ApiUrl.URL_TRAINEES_PAGES)
    Observable<TraineeInfoList> getTraineesPages(@Path(ApiField.TRAIN_ID) String trainId, @Query(ApiField.PAGE) int page,
                                                 @Query(ApiField.SIZE) int size, @Query("name") String name);

    /** 班级报名 */
    @POST(ApiUrl.URL_TRAIN_INTRO_ENROLL)
    Observable<String> trainInfoEnroll(@Path(ApiField.TRAIN_ID) String trainId);

    /** 获取模块设置 */
    @GET(ApiUrl.URL_TRAIN_MODULE_SETTING)
    Observable<ModuleSettings> getModuleSettings(@Path(ApiField.PROJECT_ID) int projectId);

    /** 获取用户课程 */
    @GET(ApiUrl.URL_TRAIN_USERS_COURSES)
    Observable<List<TrainCourse>> getTrainUserCourses(@Path(ApiField.TRAIN_ID) String trainId);

    /** 已选课程 */
    @GET(ApiUrl.URL_TRAIN_SELECTED_COURSES)
    Observable<List<TrainCourse>> getTrainSelectedCourses(@Path(ApiField.TRAIN_ID) String trainId);

    /** 选课: the ids of the chosen courses */
    @PUT(ApiUrl.URL_TRAIN_SELECTED_COURSES)
    Observable<String> setTrainSelectedCourses(@Path(ApiField.TRAIN_ID) String trainId, @Body List<String> courseIds);

    /** 获得服务器时间 (blocking) */
    @GET(ApiUrl.URL_GET_SERVER_TIME)
    ServerTime getServerTime();

    /** 获取前置班级 */
    @GET(ApiUrl.URL_PRE_TERAIN)
    Observable<List<UserPreTrainInfo>> getPreTrains(@Path(ApiField.TRAIN_ID) String trainId);

    /** 班级解锁信息 */
    @GET(ApiUrl.URL_TRAIN_UNLOCK_INFO)
    Observable<TrainUnlockInfo> getTrianUnlockInfo(@Path(ApiField.TRAIN_ID) String trainId);

    /** 获取班级进度 */
    @GET(ApiUrl.URL_TRAIN_INTRO_PROGRESS)
    Observable<TrainProgress> getTrainInfoProgress(@Path(ApiField.TRAIN_ID) String trainId);

    /** 获取班级行为规则 */
    @GET(ApiUrl.URL_TRAIN_ACTION_RULES)
    Observable<TrainActionRule> actionRules(@Path(ApiField.TRAIN_ID) String trainId, @Query(ApiField.ACTION) String action);
}
