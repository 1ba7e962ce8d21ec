package com.nd.hy.android.lesson.data.client;

import com.nd.hy.android.lesson.data.model.BreakExerciseParam;
import com.nd.hy.android.lesson.data.model.BreakExerciseResult;
import com.nd.hy.android.lesson.data.model.BreakExerciseResultParam;
import com.nd.hy.android.lesson.data.model.BusinessCourseExam;
import com.nd.hy.android.lesson.data.model.BusinessCourseKnowledgeProgress;
import com.nd.hy.android.lesson.data.model.BusinessCourseLessonProgress;
import com.nd.hy.android.lesson.data.model.BusinessCourseStudyActivityVo;
import com.nd.hy.android.lesson.data.model.CourseActionRule;
import com.nd.hy.android.lesson.data.model.CourseCatalog;
import com.nd.hy.android.lesson.data.model.CourseCatalogVo;
import com.nd.hy.android.lesson.data.model.CourseDoc;
import com.nd.hy.android.lesson.data.model.CourseDocTwoScreen;
import com.nd.hy.android.lesson.data.model.CourseExam;
import com.nd.hy.android.lesson.data.model.CourseInfo;
import com.nd.hy.android.lesson.data.model.CourseKnowledgeResourceDetail;
import com.nd.hy.android.lesson.data.model.CourseKnowledgeVo;
import com.nd.hy.android.lesson.data.model.CourseQuery;
import com.nd.hy.android.lesson.data.model.CourseQueryByIdItem;
import com.nd.hy.android.lesson.data.model.CourseResourceDetail;
import com.nd.hy.android.lesson.data.model.CourseUrl;
import com.nd.hy.android.lesson.data.model.CourseUserDisplayItem;
import com.nd.hy.android.lesson.data.model.CourseVR;
import com.nd.hy.android.lesson.data.model.CourseVideo;
import com.nd.hy.android.lesson.data.model.CourseVo;
import com.nd.hy.android.lesson.data.model.DocumentInfoVo;
import com.nd.hy.android.lesson.data.model.Evaluation;
import com.nd.hy.android.lesson.data.model.LiveInfoVo;
import com.nd.hy.android.lesson.data.model.OfflineCourseInfo;
import com.nd.hy.android.lesson.data.model.OfflineCourseScreens;
import com.nd.hy.android.lesson.data.model.PagerResultCourseUserVo;
import com.nd.hy.android.lesson.data.model.PanoramaResource;
import com.nd.hy.android.lesson.data.model.ProgressData;
import com.nd.hy.android.lesson.data.model.UsableCoinCertificateStatus;
import com.nd.hy.android.lesson.data.model.UserExamSession;
import com.nd.hy.android.lesson.data.model.VideoExerciseInfo;
import com.nd.hy.android.lesson.data.model.VideoInfoVo;
import com.nd.hy.android.lesson.data.model.VideoQuestion;
import com.nd.hy.android.lesson.data.model.VideoQuestionAnswer;
import com.nd.hy.android.lesson.data.model.VideoQuestionAnswerStatus;
import com.nd.hy.android.lesson.data.model.VideoUrlVo;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;
import rx.Observable;

/**
 * <p>
 *   课程接口 (course and business-course REST calls, base url: CoursePlatform.getBaseUrl())
 * </p>
 */
public interface ClientApi {

    @FormUrlEncoded
    @POST("/v1/courses/actions/query_by_id")
    Observable<List<CourseQueryByIdItem>> queryCourseById(@Field("course_id") List<String> courseIds);

    @FormUrlEncoded
    @POST("/v1/courses/actions/query")
    Observable<CourseQuery> queryCourse(@Field("offset") int offset, @Field("limit") int limit);

    @GET("/v1/courses/{course_id}")
    Observable<CourseInfo> getCourseInfo(@Path("course_id") String courseId);

    @GET("/v1/courses/{course_id}/catalogs")
    Observable<CourseCatalog> getCourseCatalog(@Path("course_id") String courseId);

    @GET("/v1/courses/{course_id}/videos/{video_id}")
    Observable<CourseVideo> getCourseVideo(@Path("course_id") String courseId, @Path("video_id") String videoId, @Query("need_progress") boolean needProgress);

    @GET("/v1/courses/{course_id}/documents/{document_id}")
    Observable<CourseDoc> getCourseDoc(@Path("course_id") String courseId, @Path("document_id") String documentId, @Query("need_progress") boolean needProgress);

    @PUT("/v1/courses/{course_id}/videos/{video_id}/progress")
    Observable<String> uploadVideoProgress(@Path("course_id") String courseId, @Path("video_id") String videoId, @Body ProgressData data);

    @PUT("/v1/courses/{course_id}/documents/{document_id}/progress")
    Observable<String> uploadDocProgress(@Path("course_id") String courseId, @Path("document_id") String documentId, @Body ProgressData data);

    @PUT("/v1/courses/{course_id}/exercises/{exercise_id}/progress")
    Observable<String> uploadExerciseProgress(@Path("course_id") String courseId, @Path("exercise_id") String exerciseId);

    @PUT("/v1/courses/{course_id}/vrs/{vr_id}/progress")
    Observable<String> uploadVrProgress(@Path("course_id") String course_id, @Path("vr_id") String vr_id, @Body ProgressData progressData);

    @GET("/v1/courses/{course_id}/two_screen_documents/{resource_id}")
    Observable<CourseDocTwoScreen> getCourseDocTwoScreen(@Path("course_id") String courseId, @Path("resource_id") String resourceId);

    @GET("/v1/courses/{course_id}/vrs/{vr_id}")
    Observable<CourseVR> getCourseVR(@Path("course_id") String course_id, @Path("vr_id") String vr_id);

    @POST("/v1/courses/{course_id}/access")
    Observable<String> accessCourse(@Path("course_id") String courseId);

    @GET("/v1/courses/{course_id}/exams")
    Observable<CourseExam> getCourseExam(@Path("course_id") String course_id, @Query("offset") int offset, @Query("limit") int limit);

    @GET("/v1/courses/{course_id}/videos/{video_id}/exercises")
    Observable<VideoExerciseInfo> getVideoExercise(@Path("course_id") String course_id, @Path("video_id") String video_id);

    @POST("/v1/courses/{course_id}/videos/{video_id}/words/{word_id}/answers")
    Observable<List<VideoQuestionAnswerStatus>> uploadVideoQuestionAnswer(@Path("course_id") String course_id, @Path("video_id") String video_id, @Path("word_id") String word_id, @Body List<VideoQuestionAnswer> list);

    @GET("/v1/courses/{course_id}/videos/{video_id}/words/{word_id}/questions")
    Observable<List<VideoQuestion>> getVideoQuestion(@Path("course_id") String course_id, @Path("video_id") String video_id, @Path("word_id") String word_id);

    @GET("/v1/courses/{course_id}/urls/{url_id}")
    Observable<CourseUrl> getCourseUrl(@Path("course_id") String course_id, @Path("url_id") String url_id);

    @PUT("/v1/courses/{course_id}/urls/{url_id}/progress")
    Observable<String> uploadUrlProgress(@Path("course_id") String course_id, @Path("url_id") String url_id);

    @GET("/v1/courses/{course_id}/chapters/{chapter_id}/usable_coin")
    Observable<UsableCoinCertificateStatus> hasUsableCoin(@Path("course_id") String courseId, @Path("chapter_id") String chapterId);

    @GET("/v1/ndr/courses/{course_id}/videos/{video_id}")
    Observable<CourseVideo> getCourseNdrVideo(@Path("course_id") String courseId, @Path("video_id") String videoId, @Query("need_progress") boolean needProgress);

    @GET("/v1/ndr/courses/{course_id}/documents/{document_id}")
    Observable<CourseDoc> getCourseNdrDoc(@Path("course_id") String courseId, @Path("document_id") String documentId, @Query("need_progress") boolean needProgress);

    @GET("/v1/ndr/courses/{course_id}/urls/{url_id}")
    Observable<CourseUrl> getCourseNdrUrl(@Path("course_id") String course_id, @Path("url_id") String url_id);

    @GET("/v1/ndr/courses/{course_id}/vrs/{vr_id}")
    Observable<CourseVR> getCourseNdrVR(@Path("course_id") String course_id, @Path("vr_id") String vr_id);

    @PUT("/v1/ndr/courses/{course_id}/documents/{document_id}/progress")
    Observable<String> uploadNdrDocProgress(@Path("course_id") String courseId, @Path("document_id") String documentId, @Body ProgressData data);

    @PUT("/v1/ndr/courses/{course_id}/videos/{video_id}/progress")
    Observable<String> uploadNdrVideoProgress(@Path("course_id") String courseId, @Path("video_id") String videoId, @Body ProgressData data);

    @PUT("/v1/ndr/courses/{course_id}/exercises/{exercise_id}/progress")
    Observable<String> uploadNdrExerciseProgress(@Path("course_id") String courseId, @Path("exercise_id") String exerciseId);

    @GET("/v1/courses/{course_id}/action_rules")
    Observable<CourseActionRule> actionRules(@Path("course_id") String courseId, @Query("action") String action);

    @GET("/v1/courses/{course_id}/panoramas/{panorama_id}")
    Observable<PanoramaResource> getPanoramaResource(@Path("course_id") String courseId, @Path("panorama_id") String resourceId);

    @GET("/v1/business_courses/{business_course_id}")
    Observable<CourseVo> businessCourses(@Path("business_course_id") String businessCourseId, @Query("need_progress") boolean needProgress);

    @GET("/v1/business_courses/{business_course_id}/catalogs")
    Observable<CourseCatalogVo> catalogs(@Path("business_course_id") String businessCourseId);

    @GET("/v1/business_courses/{business_course_id}/lessons/{lesson_id}/resources")
    Observable<CourseResourceDetail> resources(@Path("business_course_id") String businessCourseId, @Path("lesson_id") String lessonId);

    @GET("/v1/business_courses/{business_course_id}/knowledges")
    Observable<List<CourseKnowledgeVo>> knowledges(@Path("business_course_id") String businessCourseId);

    @GET("/v1/business_courses/{business_course_id}/lessons/{lesson_id}/knowledge_resources")
    Observable<CourseKnowledgeResourceDetail> resources(@Path("business_course_id") String businessCourseId, @Path("lesson_id") String lessonId, @Query("knowledge_id") String knowledgeId);

    @GET("/v1/business_courses/{business_course_id}/videos/{resource_id}")
    Observable<VideoInfoVo> videos(@Path("business_course_id") String businessCourseId, @Path("resource_id") String courseId, @Query("lesson_id") String lessonId);

    @GET("/v1/business_courses/{business_course_id}/videos/{resource_id}/urls")
    Observable<List<VideoUrlVo>> videoUrls(@Path("business_course_id") String businessCourseId, @Path("resource_id") String resourceId, @Query("format_types") List<Integer> formatTypes, @Query("video_type") int videoType, @Query("lesson_id") String lessonId);

    @GET("/v1/business_courses/{business_course_id}/documents/{resource_id}")
    Observable<DocumentInfoVo> documents(@Path("business_course_id") String businessCourseId, @Path("resource_id") String courseId);

    @GET("/v1/business_courses/{business_course_id}/users")
    Observable<PagerResultCourseUserVo> getCourseUsers(@Path("business_course_id") String businessCourseId, @Query("need_progress") boolean needProgress, @Query("offset") int offset, @Query("limit") int limit);

    @GET("/v1/business_courses/{business_course_id}/exams")
    Observable<BusinessCourseExam> getBusinessCourseExam(@Path("business_course_id") String businessCourseId, @Query("offset") int offset, @Query("limit") int limit);

    @GET("/v1/business_courses/{business_course_id}/resources/{resource_id}/types/{resource_type}/activities")
    Observable<BusinessCourseStudyActivityVo> activities(@Path("business_course_id") String businessCourseId, @Path("resource_id") String resourceId, @Path("resource_type") int type, @Query("lesson_id") String lessonId, @Query("timestamp") Long timestamp, @Query("need_extra_data") boolean needExtraData);

    @GET("/v1/business_courses/{business_course_id}/resources/{resource_id}/evaluation")
    Observable<Evaluation> getEvaluation(@Path("business_course_id") String businessCourseId, @Path("resource_id") String resourceId, @Query("lesson_id") String lessonId, @Query("knowledge_id") String knowledgeId);

    @GET("/v1/business_courses/{business_course_id}/lesson_progresses")
    Observable<List<BusinessCourseLessonProgress>> getLessonProgresses(@Path("business_course_id") String businessCourseId);

    @GET("/v1/business_courses/{business_course_id}/knowledge_progresses")
    Observable<List<BusinessCourseKnowledgeProgress>> getKnowledgeProgresses(@Path("business_course_id") String businessCourseId);

    @GET("/v1/business_courses/{business_course_id}/lives/{resource_id}")
    Observable<LiveInfoVo> getLiveInfo(@Path("business_course_id") String businessCourseId, @Path("resource_id") String resourceId, @Query("lesson_id") String courseId);

    @GET("/v1/business_courses/{business_course_id}/lives/{resource_id}")
    Observable<LiveInfoVo> getLiveInfo(@Path("business_course_id") String businessCourseId, @Path("resource_id") String resourceId, @Query("lesson_id") String courseId, @Query("knowledge_id") String knowledgeId);

    @GET("/v1/users/uc_info")
    Observable<CourseUserDisplayItem.UcUserDisplayEntity> getUcInfo();

    @GET("/v1/offline_courses/{user_course_id}")
    Observable<OfflineCourseInfo> getOfflineCourse(@Path("user_course_id") String userCourseId);

    @GET("/v1/offline_courses/{user_course_id}/rooms")
    Observable<OfflineCourseScreens> getOfflineRooms(@Path("user_course_id") String courseId, @Query("need_progress") boolean needProgress, @Query("offset") int offset, @Query("limit") int limit);

    @GET("/v1/offline_courses/{user_course_id}/rooms")
    Observable<OfflineCourseScreens> getOfflineRooms(@Path("user_course_id") String userCourseId, @Query("need_progress") boolean needProgress, @Query("page") int page, @Query("offset") int offset, @Query("limit") int limit);

    @GET("/v1/offline_courses/{user_course_id}/rooms")
    Observable<OfflineCourseScreens> getOfflineRooms(@Path("user_course_id") String userCourseId, @Query("need_progress") boolean needProgress, @Query("enroll_status") int enrollStatus, @Query("page") int page, @Query("offset") int offset, @Query("limit") int limit);

    @GET("/v1/offline_courses/{user_course_id}/rooms")
    Observable<OfflineCourseScreens> getOfflineRooms(@Path("user_course_id") String userCourseId, @Query("need_progress") boolean needProgress, @Query("start_time") long startTime, @Query("end_time") long endTime, @Query("page") int page, @Query("offset") int offset, @Query("limit") int limit);

    @GET("/v1/offline_courses/{user_course_id}/rooms")
    Observable<OfflineCourseScreens> getOfflineRooms(@Path("user_course_id") String userCourseId, @Query("need_progress") boolean needProgress, @Query("start_time") long startTime, @Query("end_time") long endTime, @Query("enroll_status") int enrollStatus, @Query("page") int page, @Query("offset") int offset, @Query("limit") int limit);

    @POST("/v1/break_exercises/sessions")
    Observable<UserExamSession> createBreakExerciseSession(@Body BreakExerciseParam param);

    @POST("/v1/break_exercises/results")
    Observable<BreakExerciseResult> getBreakExerciseResult(@Body BreakExerciseResultParam param);
}
