/*
 * Implements ClientApi without any network, and every call ignores its arguments. Read calls for
 * course lists, info, catalog, video, document, exam, URL, VR and video questions pass a fixed
 * mock/ JSON path and a model class to the inherited getMockData or getMockDataList, then wrap
 * that value with buildResult. Progress and access uploads emit an empty string. Most
 * business-course, live, offline and break-exercise calls emit a single null item. The only shared
 * state is the inherited mContext, which every JSON lookup uses.
 */
package com.nd.hy.android.lesson.data.mock;

import android.content.Context;

import com.nd.hy.android.lesson.data.client.ClientApi;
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
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * Extends BaseMockData for mContext, getMockData, getMockDataList and buildResult, and implements
 * ClientApi so it can be handed to any code that expects a ClientApi. The JSON file names are
 * fixed strings, so results never vary with the ids or paging values passed in.
 */
public class MockClientApi extends BaseMockData implements ClientApi {

    /**
     * Hands the Context to BaseMockData, which keeps it as mContext; every getMockData and
     * getMockDataList call below passes that field on, so it must be set before any read method
     * runs.
     */
    public MockClientApi(Context mContext) {
        super(mContext);
    }

    /**
     * Uses getMockDataList rather than getMockData because the interface promises a List;
     * courseIds is never read, so a null, empty or long id list all get the same items from
     * e_lesson_list_by_id.json.
     */
    @Override
    public Observable<List<CourseQueryByIdItem>> queryCourseById(@Field("course_id") List<String> courseIds) {
        return buildResult(getMockDataList(mContext, "mock/e_lesson_list_by_id.json", CourseQueryByIdItem.class));
    }

    /**
     * Paging is not applied: offset 20 with limit 10 returns the same CourseQuery as offset 0 with
     * limit 10, namely the whole content of e_lesson_list_all.json.
     */
    @Override
    public Observable<CourseQuery> queryCourse(@Field("offset") int offset, @Field("limit") int limit) {
        return buildResult(getMockData(mContext, "mock/e_lesson_list_all.json", CourseQuery.class));
    }

    /**
     * Every course id yields the one CourseInfo from e_lesson_info.json, so screens that show two
     * different courses display identical data.
     */
    @Override
    public Observable<CourseInfo> getCourseInfo(@Path("course_id") String courseId) {
        return buildResult(getMockData(mContext, "mock/e_lesson_info.json", CourseInfo.class));
    }

    @Override
    public Observable<CourseCatalog> getCourseCatalog(@Path("course_id") String courseId) {
        return buildResult(getMockData(mContext, "mock/e_lesson_catalog.json", CourseCatalog.class));
    }

    /**
     * needProgress is ignored, so the answer from e_lesson_video.json is the same whether or not
     * progress was asked for; getCourseNdrVideo reads the same file.
     */
    @Override
    public Observable<CourseVideo> getCourseVideo(@Path("course_id") String courseId, @Path("video_id") String videoId, @Query("need_progress") boolean needProgress) {
        return buildResult(getMockData(mContext, "mock/e_lesson_video.json", CourseVideo.class));
    }

    /**
     * Shares e_lesson_doc.json with getCourseNdrDoc, and needProgress has no effect on the result.
     */
    @Override
    public Observable<CourseDoc> getCourseDoc(@Path("course_id") String courseId, @Path("document_id") String documentId, @Query("need_progress") boolean needProgress) {
        return buildResult(getMockData(mContext, "mock/e_lesson_doc.json", CourseDoc.class));
    }

    /**
     * Emits an empty string once and completes; the ProgressData body is never read or stored, so
     * a later getCourseVideo still returns the unchanged JSON progress.
     */
    @Override
    public Observable<String> uploadVideoProgress(@Path("course_id") String courseId, @Path("video_id") String videoId, @Body ProgressData data) {
        return Observable.just("");
    }

    @Override
    public Observable<String> uploadDocProgress(@Path("course_id") String courseId, @Path("document_id") String documentId, @Body ProgressData data) {
        return Observable.just("");
    }

    /**
     * Like the other upload calls, this emits an empty string for any exercise id and keeps no
     * record of the call.
     */
    @Override
    public Observable<String> uploadExerciseProgress(@Path("course_id") String courseId, @Path("exercise_id") String exerciseId) {
        return Observable.just("");
    }

    @Override
    public Observable<String> uploadVrProgress(@Path("course_id") String course_id, @Path("vr_id") String vr_id, @Body ProgressData progressData) {
        return Observable.just("");
    }

    /**
     * Reads e_lesson_doc_two_screen.json, a different file from the one getCourseDoc reads, so the
     * two document views can carry different data.
     */
    @Override
    public Observable<CourseDocTwoScreen> getCourseDocTwoScreen(@Path("course_id") String courseId, @Path("resource_id") String resourceId) {
        return buildResult(getMockData(mContext, "mock/e_lesson_doc_two_screen.json", CourseDocTwoScreen.class));
    }

    /**
     * course_vr.json lacks the e_lesson_ prefix used by most other files and is also the source
     * for getCourseNdrVR.
     */
    @Override
    public Observable<CourseVR> getCourseVR(@Path("course_id") String course_id, @Path("vr_id") String vr_id) {
        return buildResult(getMockData(mContext, "mock/course_vr.json", CourseVR.class));
    }

    /**
     * Emits an empty string for any course id, so a caller that subscribes sees one onNext and
     * then completion.
     */
    @Override
    public Observable<String> accessCourse(@Path("course_id") String courseId) {
        return Observable.just("");
    }

    /**
     * offset and limit are not applied; every page request returns the full CourseExam in
     * e_lesson_exam.json.
     */
    @Override
    public Observable<CourseExam> getCourseExam(@Path("course_id") String course_id, @Query("offset") int offset, @Query("limit") int limit) {
        return buildResult(getMockData(mContext, "mock/e_lesson_exam.json", CourseExam.class));
    }

    @Override
    public Observable<VideoExerciseInfo> getVideoExercise(@Path("course_id") String course_id, @Path("video_id") String video_id) {
        return buildResult(getMockData(mContext, "mock/e_lesson_video_exercise_info.json", VideoExerciseInfo.class));
    }

    /**
     * The submitted answers are not checked: the status list from e_lesson_question_answer.json
     * comes back whatever list holds, including an empty list.
     */
    @Override
    public Observable<List<VideoQuestionAnswerStatus>> uploadVideoQuestionAnswer(@Path("course_id") String course_id, @Path("video_id") String video_id, @Path("word_id") String word_id, @Body List<VideoQuestionAnswer> list) {
        return buildResult(getMockDataList(mContext, "mock/e_lesson_question_answer.json", VideoQuestionAnswerStatus.class));
    }

    /**
     * The word_id path value does not select anything; every call gets the whole list in
     * e_lesson_video_questions.json.
     */
    @Override
    public Observable<List<VideoQuestion>> getVideoQuestion(@Path("course_id") String course_id, @Path("video_id") String video_id, @Path("word_id") String word_id) {
        return buildResult(getMockDataList(mContext, "mock/e_lesson_video_questions.json", VideoQuestion.class));
    }

    /**
     * getCourseNdrUrl reads the same e_lesson_url.json, so both URL paths return equal data.
     */
    @Override
    public Observable<CourseUrl> getCourseUrl(@Path("course_id") String course_id, @Path("url_id") String url_id) {
        return buildResult(getMockData(mContext, "mock/e_lesson_url.json", CourseUrl.class));
    }

    @Override
    public Observable<String> uploadUrlProgress(@Path("course_id") String course_id, @Path("url_id") String url_id) {
        return Observable.just("");
    }

    /**
     * Emits one null item, so a subscriber's onNext receives null instead of a
     * UsableCoinCertificateStatus and must not dereference it.
     */
    @Override
    public Observable<UsableCoinCertificateStatus> hasUsableCoin(@Path("course_id") String courseId,
                                                                 @Path("chapter_id") String chapterId) {
        return Observable.just(null);
    }

    /**
     * Each Ndr read method reuses the JSON file of its non-Ndr counterpart, so the two variants
     * cannot be told apart by their data.
     */
    @Override
    public Observable<CourseVideo> getCourseNdrVideo(@Path("course_id") String courseId, @Path("video_id") String videoId, @Query("need_progress") boolean needProgress) {
        return buildResult(getMockData(mContext, "mock/e_lesson_video.json", CourseVideo.class));
    }

    @Override
    public Observable<CourseDoc> getCourseNdrDoc(@Path("course_id") String courseId, @Path("document_id") String documentId, @Query("need_progress") boolean needProgress) {
        return buildResult(getMockData(mContext, "mock/e_lesson_doc.json", CourseDoc.class));
    }

    @Override
    public Observable<CourseUrl> getCourseNdrUrl(@Path("course_id") String course_id, @Path("url_id") String url_id) {
        return buildResult(getMockData(mContext, "mock/e_lesson_url.json", CourseUrl.class));
    }

    @Override
    public Observable<CourseVR> getCourseNdrVR(@Path("course_id") String course_id, @Path("vr_id") String vr_id) {
        return buildResult(getMockData(mContext, "mock/course_vr.json", CourseVR.class));
    }

    /**
     * The Ndr progress uploads behave like the plain ones: one empty-string emission, with the
     * body and ids unread.
     */
    @Override
    public Observable<String> uploadNdrDocProgress(@Path("course_id") String courseId, @Path("document_id") String documentId, @Body ProgressData data) {
        return Observable.just("");
    }

    @Override
    public Observable<String> uploadNdrVideoProgress(@Path("course_id") String courseId, @Path("video_id") String videoId, @Body ProgressData data) {
        return Observable.just("");
    }

    @Override
    public Observable<String> uploadNdrExerciseProgress(@Path("course_id") String courseId, @Path("exercise_id") String exerciseId) {
        return Observable.just("");
    }

    /**
     * Emits null for any action string, so no CourseActionRule is ever delivered.
     */
    @Override
    public Observable<CourseActionRule> actionRules(@Path("course_id") String courseId, @Query("action") String action) {
        return Observable.just(null);
    }

    /**
     * The panorama id is unused, and subscribers receive a single null PanoramaResource.
     */
    @Override
    public Observable<PanoramaResource> getPanoramaResource(@Path("course_id") String courseId, @Path("panorama_id") String resourceId) {
        return Observable.just(null);
    }

      /**
       * The only business-course call backed by a file: it reads e_lesson_course_vo.json, and both
       * businessCourseId and needProgress are ignored.
       */
      @Override
    public Observable<CourseVo> businessCourses(String businessCourseId,boolean needProgress) {
    return buildResult(getMockData(mContext, "mock/e_lesson_course_vo.json",CourseVo.class));
  }

    /**
     * Emits one null item; the catalog tree for a business course is never built here.
     */
    @Override
    public Observable<CourseCatalogVo> catalogs(@Path("business_course_id") String businessCourseId) {
  return Observable.just(null);
  }
      /**
       * The two resources overloads differ only by knowledgeId and return different types, and
       * both emit a single null item.
       */
      @Override
    public Observable<CourseResourceDetail> resources(@Path("business_course_id") String businessCourseId,@Path("lesson_id") String lessonId) {
  return Observable.just(null);
  }
      /**
       * Subscribers receive null rather than an empty knowledge list, so a size() call on the
       * emitted value is not possible.
       */
      @Override
    public Observable<List<CourseKnowledgeVo>> knowledges(@Path("business_course_id") String businessCourseId) {
  return Observable.just(null);
  }
      @Override
    public Observable<CourseKnowledgeResourceDetail> resources(@Path("business_course_id") String businessCourseId,@Path("lesson_id") String lessonId, @Query("knowledge_id") String knowledgeId) {
  return Observable.just(null);
  }

  /**
   * The resource id parameter is named courseId but is unused, like lessonId; the emitted
   * VideoInfoVo is null.
   */
  @Override
    public Observable<VideoInfoVo> videos(@Path("business_course_id") String businessCourseId, @Path("resource_id") String courseId,@Query("lesson_id") String lessonId) {
  return Observable.just(null);
  }
  /**
   * formatTypes and videoType do not filter anything, and the emitted list is null rather than
   * empty.
   */
  @Override
   public Observable<List<VideoUrlVo>> videoUrls(String businessCourseId, String resourceId, List<Integer> formatTypes, int videoType, String lessonId) {
  return Observable.just(null);
  }
  @Override
    public Observable<DocumentInfoVo> documents(@Path("business_course_id") String businessCourseId, @Path("resource_id") String courseId) {
  return Observable.just(null);
  }
  /**
   * Paging values and needProgress are unused; the emitted PagerResultCourseUserVo is null.
   */
  @Override
    public Observable<PagerResultCourseUserVo> getCourseUsers(@Path("business_course_id") String businessCourseId, @Query("need_progress") boolean needProgress, @Query("offset") int offset, @Query("limit") int limit) {
  return Observable.just(null);
  }
  @Override
    public Observable<BusinessCourseExam> getBusinessCourseExam(@Path("business_course_id") String businessCourseId, @Query("offset") int offset, @Query("limit") int limit) {
  return Observable.just(null);
  }
  /**
   * None of the six parameters, including timestamp and needExtraData, is read; one null item is
   * emitted.
   */
  @Override
    public Observable<BusinessCourseStudyActivityVo> activities(@Path("business_course_id") String businessCourseId, @Path("resource_id") String resourceId, @Path("resource_type") int type, @Query("lesson_id") String lessonId, @Query("timestamp") Long timestamp, @Query("need_extra_data") boolean needExtraData) {
  return Observable.just(null);
  }
  @Override
    public Observable<Evaluation> getEvaluation(@Path("business_course_id") String businessCourseId, @Path("resource_id") String resourceId, @Query("lesson_id") String lessonId, @Query("knowledge_id") String knowledgeId) {
  return Observable.just(null);
  }
  /**
   * Both progress-list calls for lessons and knowledges emit null instead of a list.
   */
  @Override
    public Observable<List<BusinessCourseLessonProgress>> getLessonProgresses(@Path("business_course_id") String businessCourseId) {
  return Observable.just(null);
  }
  @Override
  public Observable<List<BusinessCourseKnowledgeProgress>> getKnowledgeProgresses(@Path("business_course_id") String businessCourseId) {
  return Observable.just(null);
  }
  /**
   * The two getLiveInfo overloads differ by knowledgeId only, and each emits a single null
   * LiveInfoVo.
   */
  @Override
 public Observable<LiveInfoVo> getLiveInfo(String businessCourseId, String resourceId, String courseId) {
  return Observable.just(null);
  }
  @Override
 public Observable<LiveInfoVo> getLiveInfo(String businessCourseId, String resourceId, String courseId, String knowledgeId) {
  return Observable.just(null);
  }
  /**
   * Takes no arguments and emits a null display entity.
   */
  @Override
    public Observable<CourseUserDisplayItem.UcUserDisplayEntity> getUcInfo() {
  return Observable.just(null);
  }
  @Override
    public Observable<OfflineCourseInfo> getOfflineCourse(String userCourseId) {
  return Observable.just(null);
  }
  /**
   * Of the five getOfflineRooms overloads, only this one returns an Observable, which emits null;
   * the other four return null themselves.
   */
  @Override
    public Observable<OfflineCourseScreens> getOfflineRooms(String courseId, boolean needProgress, int offset, int limit){
  return Observable.just(null);
  }
 /**
  * The BreakExerciseParam is not read, and the emitted UserExamSession is null.
  */
 @Override
public Observable<UserExamSession> createBreakExerciseSession(BreakExerciseParam param){
  return Observable.just(null);
  }
 @Override
 public Observable<BreakExerciseResult> getBreakExerciseResult(BreakExerciseResultParam param){
  return Observable.just(null);
  }
 @Override
 public Observable<OfflineCourseScreens> getOfflineRooms(String userCourseId, boolean needProgress, int page, int offset, int limit) {
  return null;
  }
 @Override
 public Observable<OfflineCourseScreens> getOfflineRooms(String userCourseId, boolean needProgress, int enrollStatus, int page, int offset, int limit) {
  return null;
  }
 @Override
 public Observable<OfflineCourseScreens> getOfflineRooms(String userCourseId, boolean needProgress, long startTime, long endTime, int page, int offset, int limit) {
  return null;
  }
 @Override
 public Observable<OfflineCourseScreens> getOfflineRooms(String userCourseId, boolean needProgress, long startTime, long endTime, int enrollStatus, int page, int offset, int limit) {
  return null;
  }
}
