/*
 * Declares the Retrofit service for the course backend. Each method maps to one REST call and
 * returns an RxJava Observable that carries the converted response body once subscribed. Most
 * per-course calls take the course id twice: first as the x-sdp-kong-route header value, then as
 * the {course_id} path segment, so callers supply both. The string constants name the path
 * placeholders, query keys and header. The /v1, /v2 and /v3 prefixes select different server
 * endpoints for the same kind of resource, often with the same result type.
 */
package com.nd.hy.android.platform.course.core.service.api;

import com.nd.hy.android.elearning.course.data.model.CatalogUserData;
import com.nd.hy.android.elearning.course.data.model.CourseActionRule;
import com.nd.hy.android.elearning.course.data.model.CourseCatalog;
import com.nd.hy.android.elearning.course.data.model.CourseCatalogLecturerInfo;
import com.nd.hy.android.elearning.course.data.model.CourseDoc;
import com.nd.hy.android.elearning.course.data.model.CourseDocTwoScreen;
import com.nd.hy.android.elearning.course.data.model.CourseExam;
import com.nd.hy.android.elearning.course.data.model.CourseInfo;
import com.nd.hy.android.elearning.course.data.model.CourseQuery;
import com.nd.hy.android.elearning.course.data.model.CourseQueryByIdItem;
import com.nd.hy.android.elearning.course.data.model.CourseUrl;
import com.nd.hy.android.elearning.course.data.model.CourseUser;
import com.nd.hy.android.elearning.course.data.model.CourseUserData;
import com.nd.hy.android.elearning.course.data.model.CourseUserDisplay;
import com.nd.hy.android.elearning.course.data.model.CourseVR;
import com.nd.hy.android.elearning.course.data.model.CourseVideo;
import com.nd.hy.android.elearning.course.data.model.DocumentStudyDetail;
import com.nd.hy.android.elearning.course.data.model.PanoramaResource;
import com.nd.hy.android.elearning.course.data.model.ProgressData;
import com.nd.hy.android.elearning.course.data.model.ScormInfo;
import com.nd.hy.android.elearning.course.data.model.UsableCoinCertificateStatus;
import com.nd.hy.android.elearning.course.data.model.VideoExerciseInfo;
import com.nd.hy.android.elearning.course.data.model.VideoQuestion;
import com.nd.hy.android.elearning.course.data.model.VideoQuestionAnswer;
import com.nd.hy.android.elearning.course.data.model.VideoQuestionAnswerStatus;
import com.nd.hy.android.elearning.course.data.model.VideoStudyDetail;

import java.util.HashMap;
import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface ClientApi {

    String COURSE_ID = "course_id";
    /**
     * Query key for the id list in queryCourseById; Retrofit repeats it once per element, so ids a
     * and b give course_ids=a&course_ids=b.
     */
    String COURSE_IDS = "course_ids";
    String VIDEO_ID = "video_id";
    String URL_ID = "url_id";
    String VR_ID = "vr_id";
    String RESOURCE_ID = "resource_id";
    String DOC_ID = "document_id";
    /**
     * Fills {panorama_id} in getPanoramaResource.
     */
    String PANORAMA_ID = "panorama_id";

    /**
     * Boolean query flag sent by getCourseNdrVideo and getCourseNdrDoc; Retrofit writes it as the
     * text true or false.
     */
    String NEED_PROGRESS = "need_progress";

    /**
     * Query key for the action string passed to actionRules.
     */
    String ACTION = "action";
    /**
     * Paging keys shared by course search, course exams and both user searches; offset is the
     * start position and limit the page size.
     */
    String OFFSET = "offset";
    String LIMIT = "limit";
    String CHAPTER_ID = "chapter_id";
    String EXERCISE_ID = "exercise_id";
    String WORD_ID = "word_id";
    String IF_NONE_MATCH = "If-None-Match";
    /**
     * Header name attached to almost every per-course call, where its value is the first String
     * argument.
     */
    String X_SDP_KONG_ROUTE = "x-sdp-kong-route";


    /**
     * Unlike the per-course calls, this search sends no route header; only offset and limit shape
     * the request.
     */
    @GET("/v1/courses/search")
    Observable<CourseQuery> queryCourse(@Query(OFFSET) int offset, @Query(LIMIT) int limit);

    /**
     * An empty id list adds no course_ids parameter, so the request goes out with no ids.
     */
    @GET("/v1/courses")
    Observable<List<CourseQueryByIdItem>> queryCourseById(@Query(COURSE_IDS) List<String> courseIds);

    /**
     * The first argument becomes the route header and the second fills {course_id}; offset and
     * limit page through the exams.
     */
    @GET("/v1/courses/{course_id}/exams")
    Observable<CourseExam> getCourseExam(@Header(X_SDP_KONG_ROUTE) String courseId, @Path(COURSE_ID) String courseId1, @Query(OFFSET) int offset, @Query(LIMIT) int limit);

    // 获取课程信息
    @GET("/v1/courses/{course_id}")
    Observable<CourseInfo> getCourseInfo(@Header(X_SDP_KONG_ROUTE) String courseId, @Path(COURSE_ID) String courseId1, @Query("enroll_status_change") boolean enrollStatusChange);


    // 获取课程教教材列表
    @GET("/v1/courses/{course_id}/catalog")
    Observable<CourseCatalog> getCourseCatalog(@Header(X_SDP_KONG_ROUTE) String courseId, @Path(COURSE_ID) String courseId1);


    // 获取课程视频详情
    @GET("/v3/courses/{course_id}/videos/{video_id}")
    Observable<CourseVideo> getCourseVideo(@Header(X_SDP_KONG_ROUTE) String courseId, @Path(COURSE_ID) String courseId1, @Path(VIDEO_ID) String videoId);

    /**
     * The v2 counterpart of the v3 video call; it also sends need_progress and returns the same
     * CourseVideo type.
     */
    @GET("/v2/courses/{course_id}/videos/{video_id}")
    Observable<CourseVideo> getCourseNdrVideo(@Header(X_SDP_KONG_ROUTE) String courseId, @Path(COURSE_ID) String courseId1, @Path(VIDEO_ID) String videoId, @Query(NEED_PROGRESS) boolean needProgress);

    /**
     * Fetches one document of the course by {document_id} from the v3 endpoint.
     */
    @GET("/v3/courses/{course_id}/documents/{document_id}")
    Observable<CourseDoc> getCourseDoc(@Header(X_SDP_KONG_ROUTE) String courseId, @Path(COURSE_ID) String courseId1, @Path(DOC_ID) String documentId);

    /**
     * The v3 catalogs path is plural, unlike the v1 catalog call, but it is read into the same
     * CourseCatalog type.
     */
    @GET("/v3/courses/{course_id}/catalogs")
    Observable<CourseCatalog> getCourseCatalogV3(@Header(X_SDP_KONG_ROUTE) String courseId, @Path(COURSE_ID) String courseId1);

    /**
     * The v2 document call; it adds need_progress and returns the same CourseDoc type.
     */
    @GET("/v2/courses/{course_id}/documents/{document_id}")
    Observable<CourseDoc> getCourseNdrDoc(@Header(X_SDP_KONG_ROUTE) String courseId, @Path(COURSE_ID) String courseId1, @Path(DOC_ID) String documentId, @Query(NEED_PROGRESS) boolean needProgress);

    /**
     * Reads one VR resource; the resourceId argument fills {vr_id}.
     */
    @GET("/v1/courses/{course_id}/vrs/{vr_id}")
    Observable<CourseVR> getCourseVR(@Header(X_SDP_KONG_ROUTE) String courseId, @Path(COURSE_ID) String courseId1, @Path(VR_ID) String resourceId);

    /**
     * The v2 path for the same VR resource, with identical arguments and result type.
     */
    @GET("/v2/courses/{course_id}/vrs/{vr_id}")
    Observable<CourseVR> getCourseNdrVR(@Header(X_SDP_KONG_ROUTE) String courseId, @Path(COURSE_ID) String courseId1, @Path(VR_ID) String resourceId);

    // 获取课程URL连接
    @GET("/v3/courses/{course_id}/urls/{url_id}")
    Observable<CourseUrl> getCourseUrl(@Header(X_SDP_KONG_ROUTE) String courseId, @Path(COURSE_ID) String courseId1, @Path(URL_ID) String resourceId);


    /**
     * The v2 counterpart of the v3 URL call, with the same arguments and result type.
     */
    @GET("/v2/courses/{course_id}/urls/{url_id}")
    Observable<CourseUrl> getCourseNdrUrl(@Header(X_SDP_KONG_ROUTE) String courseId, @Path(COURSE_ID) String courseId1, @Path(URL_ID) String resourceId);

    // 课程操作权限
    @GET("/v1/courses/{course_id}/action_rules")
    Observable<CourseActionRule> actionRules(@Header(X_SDP_KONG_ROUTE) String courseId, @Path(COURSE_ID) String courseId1, @Query(ACTION) String action);

    /**
     * Posts a ProgressData body, serialised by the adapter's converter, and reads the reply body
     * as a plain String.
     */
    @POST("/v1/courses/{course_id}/videos/{video_id}/progress")
    Observable<String> uploadVideoProgress(@Header(X_SDP_KONG_ROUTE) String courseId, @Path(COURSE_ID) String courseId1, @Path(VIDEO_ID) String videoId, @Body ProgressData progressData);

    /**
     * The same upload as the v1 call, sent to the v2 path.
     */
    @POST("/v2/courses/{course_id}/videos/{video_id}/progress")
    Observable<String> uploadNdrVideoProgress(@Header(X_SDP_KONG_ROUTE) String courseId, @Path(COURSE_ID) String courseId1, @Path(VIDEO_ID) String videoId, @Body ProgressData progressData);

    /**
     * Reads the CourseDocTwoScreen data for a video, keyed by course and video ids.
     */
    @GET("/v1/courses/{course_id}/videos/{video_id}/two_screen")
    Observable<CourseDocTwoScreen> getCourseDocTwoScreen(@Header(X_SDP_KONG_ROUTE) String courseId, @Path(COURSE_ID) String courseId1, @Path(VIDEO_ID) String videoId);

    /**
     * Questions are scoped to one word id inside a video, and the reply is a list.
     */
    @GET("/v1/courses/{course_id}/videos/{video_id}/words/{word_id}/questions")
    Observable<List<VideoQuestion>> getVideoQuestion(@Header(X_SDP_KONG_ROUTE) String courseId, @Path(COURSE_ID) String courseId1, @Path(VIDEO_ID) String videoId, @Path(WORD_ID) String wordId);

    /**
     * Posts the whole answer list in one body and receives a list of per-answer statuses.
     */
    @POST("/v1/courses/{course_id}/videos/{video_id}/words/{word_id}/question_answer")
    Observable<List<VideoQuestionAnswerStatus>> uploadVideoQuestionAnswer(@Header(X_SDP_KONG_ROUTE) String courseId, @Path(COURSE_ID) String courseId1, @Path(VIDEO_ID) String videoId, @Path(WORD_ID) String wordId, @Body List<VideoQuestionAnswer> videoQuestionAnswerList);

    /**
     * Reads the exercise data attached to one video.
     */
    @GET("/v1/courses/{course_id}/videos/{video_id}/video_exercise")
    Observable<VideoExerciseInfo> getVideoExercise(@Header(X_SDP_KONG_ROUTE) String courseId, @Path(COURSE_ID) String courseId1, @Path(VIDEO_ID) String videoId);

    /**
     * Takes no body parameter, so the exercise is identified by the path alone.
     */
    @POST("/v1/courses/{course_id}/exercises/{exercise_id}/progress")
    Observable<String> uploadExerciseProgress(@Header(X_SDP_KONG_ROUTE) String courseId, @Path(COURSE_ID) String courseId1, @Path(EXERCISE_ID) String exerciseId);

    /**
     * The v3 course info call takes no enroll_status_change flag, unlike the v1 call.
     */
    @GET("/v3/courses/{course_id}")
    Observable<CourseInfo> getCourseInfoV3(@Header(X_SDP_KONG_ROUTE) String courseId, @Path(COURSE_ID) String courseId1);

    /**
     * Reads the last recorded study state for one document.
     */
    @GET("/v3/courses/{course_id}/documents/{document_id}/last_study_info")
    Observable<DocumentStudyDetail> getCourseDocStudyInfo(@Header(X_SDP_KONG_ROUTE) String courseId, @Path(COURSE_ID) String courseId1, @Path(DOC_ID) String docId);

    /**
     * The video counterpart of the document study-info call; its last argument fills {video_id}.
     */
    @GET("/v3/courses/{course_id}/videos/{video_id}/last_study_info")
    Observable<VideoStudyDetail> getCourseVideoStudyInfo(@Header(X_SDP_KONG_ROUTE) String courseId, @Path(COURSE_ID) String courseId1, @Path(VIDEO_ID) String docId);

    // 获取课程讲师信息
    @GET("/v3/courses/{course_id}/catalog_lecturer_infos")
    Observable<HashMap<String, CourseCatalogLecturerInfo>> getCourseCatalogLecturers(@Header(X_SDP_KONG_ROUTE) String courseId, @Path(COURSE_ID) String courseId1);

    /**
     * Pages through course users from the v1 search into CourseUser.
     */
    @GET("/v1/courses/{course_id}/users/search")
    Observable<CourseUser> getCourseUser(@Header(X_SDP_KONG_ROUTE) String courseId, @Path(COURSE_ID) String courseId1, @Query(OFFSET) int offset, @Query(LIMIT) int limit);

    /**
     * Sends the same paging query to the v2 search, which is read into CourseUserDisplay instead.
     */
    @GET("/v2/courses/{course_id}/users/search")
    Observable<CourseUserDisplay> getCourseUserDisplay(@Header(X_SDP_KONG_ROUTE) String courseId, @Path(COURSE_ID) String courseId1, @Query(OFFSET) int offset, @Query(LIMIT) int limit);

    /**
     * The scorm placeholder name is written inline here rather than taken from a constant.
     */
    @GET("/v3/courses/{course_id}/scorms/{scorm_id}")
    Observable<ScormInfo> getScormInfo(@Header(X_SDP_KONG_ROUTE) String courseId, @Path(COURSE_ID) String courseId1, @Path("scorm_id") String scormId);

    /**
     * Reads per-user data for the course catalog.
     */
    @GET("/v3/courses/{course_id}/catalog_user_data")
    Observable<CatalogUserData> getCourseCatalogUserDta(@Header(X_SDP_KONG_ROUTE) String courseId, @Path(COURSE_ID) String courseId1);

    /**
     * Reads per-user data for the whole course.
     */
    @GET("/v3/courses/{course_id}/user_data")
    Observable<CourseUserData> getCourseUserData(@Header(X_SDP_KONG_ROUTE) String courseId, @Path(COURSE_ID) String courseId1);

    /**
     * Document progress follows the same pattern as video progress: a ProgressData body and a
     * String reply.
     */
    @POST("/v1/courses/{course_id}/documents/{document_id}/progress")
    Observable<String> uploadDocProgress(@Header(X_SDP_KONG_ROUTE) String courseId, @Path(COURSE_ID) String courseId1, @Path(DOC_ID) String docId, @Body ProgressData progressData);

    /**
     * The v2 path for document progress.
     */
    @POST("/v2/courses/{course_id}/documents/{document_id}/progress")
    Observable<String> uploadNdrDocProgress(@Header(X_SDP_KONG_ROUTE) String courseId, @Path(COURSE_ID) String courseId1, @Path(DOC_ID) String docId, @Body ProgressData progressData);

    /**
     * Takes no body parameter, so the URL is identified by the path alone.
     */
    @POST("/v1/courses/{course_id}/urls/{url_id}/progress")
    Observable<String> uploadUrlProgress(@Header(X_SDP_KONG_ROUTE) String courseId, @Path(COURSE_ID) String courseId1, @Path(URL_ID) String urlId);

    /**
     * The v2 path for exercise progress, likewise without a body parameter.
     */
    @POST("/v2/courses/{course_id}/exercises/{exercise_id}/progress")
    Observable<String> uploadNdrExerciseProgress(@Header(X_SDP_KONG_ROUTE) String courseId, @Path(COURSE_ID) String courseId1, @Path(EXERCISE_ID) String exerciseId);

    /**
     * VR progress carries a ProgressData body, unlike the URL and exercise uploads.
     */
    @POST("/v1/courses/{course_id}/vrs/{vr_id}/progress")
    Observable<String> uploadVrProgress(@Header(X_SDP_KONG_ROUTE) String courseId, @Path(COURSE_ID) String courseId1, @Path(VR_ID) String vrId, @Body ProgressData progressData);

    /**
     * Reads one panorama resource by its id.
     */
    @GET("/v1/courses/{course_id}/panoramas/{panorama_id}")
    Observable<PanoramaResource> getPanoramaResource(@Header(X_SDP_KONG_ROUTE) String courseId, @Path(COURSE_ID) String courseId1, @Path(PANORAMA_ID) String panoramaId);

    //学习证书是否可以学时币过滤
    @GET("/v1/courses/{course_id}/chapters/{chapter_id}/has_usable_coin")
    Observable<UsableCoinCertificateStatus> hasUsableCoin(@Header(X_SDP_KONG_ROUTE) String route, @Path(COURSE_ID) String courseId, @Path(CHAPTER_ID) String chapterId);

    /**
     * Takes no body parameter; only the route header and the course path identify the request.
     */
    @POST("/v2/courses/{course_id}/access")
    Observable<String> accessCourse(@Header(X_SDP_KONG_ROUTE) String courseId, @Path(COURSE_ID) String courseId1);

}
