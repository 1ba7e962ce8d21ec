/*
 * Retrofit 1 declaration of the wrong-question gateway. It covers knowledge points and chapters
 * for a course or teaching material, tag statistics, and paged searches of wrong and curated
 * questions. It also reads a wrong question's content and redo information for a list of ids, and
 * creates similar-question or wrong-redo exam sessions. Most reads pass a component query and the
 * user id as a string, while getWrongQuestionInfo puts a long user id in the path.
 * getWrongQuestionsStat takes its tag types as varargs bound to the tag_types query.
 * getUserQuestions here POSTs to the same /v2/user_questions/search path as WqApi.getUserQuestions
 * but maps the response to PagerResultWrongQuestion.
 */
package com.nd.ele.android.exp.data.service.api;

import com.nd.ele.android.exp.data.model.Result;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.wq.Chapter;
import com.nd.ele.android.exp.data.model.wq.Knowledge;
import com.nd.ele.android.exp.data.model.wq.PagerResultWrongQuestion;
import com.nd.ele.android.exp.data.model.wq.QuestionQueryParam;
import com.nd.ele.android.exp.data.model.wq.QuestionTags;
import com.nd.ele.android.exp.data.model.wq.UserExamSessionForSimilarParam;
import com.nd.ele.android.exp.data.model.wq.UserExamSessionForWrongRedoParam;
import com.nd.ele.android.exp.data.model.wq.UserQuestionQueryParam;
import com.nd.ele.android.exp.data.model.wq.UserQuestionStatQueryParam;
import com.nd.ele.android.exp.data.model.wq.WrongQuestionContent;
import com.nd.ele.android.exp.data.model.wq.WrongQuestionInfo;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * 错题本API
 */

public interface WqGatewayApi {

    /**
     * 错题知识点
     *
     * @param userId 用户id
     * @return 知识点结构
     */
    @GET("/v1/courses/{course_id}/knowledges")
    Observable<Knowledge> getKnowledge(@Path("course_id") String courseId,
                                       @Query("component") String compnent,
                                       @Query("user_id") String userId);

    /**
     * 错题课程章节
     *
     * @param userId 用户id
     * @return 课程章节结构
     */
    @GET("/v1/courses/{course_id}/chapters")
    Observable<Chapter> getCourseChapters(@Path("course_id") String courseId,
                                          @Query("component") String compnent,
                                          @Query("user_id") String userId);

    /**
     * 错题教材章节
     *
     * @param userId 用户id
     * @return 教材章节结构
     */
    @GET("/v1/teaching_materials/{teaching_material_id}/chapters")
    Observable<Chapter> getMaterialChapters(@Path("teaching_material_id") String teachingMaterialId,
                                            @Query("component") String compnent,
                                            @Query("user_id") String userId);

    /**
     * 错题题目统计
     *
     * @param userId 用户id
     * @param tagType 需要统计的标签类别
     * @return 标签统计结构
     */
    @POST("/v1/wrong_questions/stat")
    Observable<QuestionTags> getWrongQuestionsStat(@Query("component") String component,
                                              @Query("user_id") String userId,
                                              @Query("tag_types") String... tagType);

    /**
     * 错题题目查询
     *
     * @param queryParam 查询参数
     * @return 错题分页结果
     */
    @POST("/v1/wrong_questions/search")
    Observable<PagerResultWrongQuestion> getWrongQuestions(@Body QuestionQueryParam queryParam);

    /**
     * 错题题目内容
     *
     * @param wrongQuestionId 错题ID
     * @return 错题及相关内容
     */
    @GET("/v1/wrong_questions/{wrong_question_id}")
    Observable<WrongQuestionContent> getWrongQuestionContent(@Path("wrong_question_id") String wrongQuestionId,
                                                             @Query("component") String compnent);

    /**
     * 错题重新作答信息
     *
     * @return 错题重新作答信息
     */
    @POST("/v1/wrong_questions/users/{user_id}")
    public Observable<List<WrongQuestionInfo>> getWrongQuestionInfo(@Path("user_id") long userId,
                                                              @Body List<String> param);

    /**
     * 精品题目统计
     *
     * @param queryParam 统计参数
     * @return 标签统计结构
     */
    @POST("/v2/user_questions/stat")
    Observable<QuestionTags> getUserQuestionsStat(@Body UserQuestionStatQueryParam queryParam);

    /**
     * 精品题目查询
     *
     * @param queryParam 查询参数
     * @return 题目分页结果
     */
    @POST("/v2/user_questions/search")
    Observable<PagerResultWrongQuestion> getUserQuestions(@Body UserQuestionQueryParam queryParam);
    //---------------------------错題重做-------------------------------------

    @POST("/v1/user_exam_sessions/actions/similar")
    Observable<UserExamSession> getSimilarExamSession(@Body UserExamSessionForSimilarParam param);

    /**
     * Reads the results of a user exam session under the singular user_exam_session path. The
     * answer time is a primitive long, so it is always sent, unlike the optional Long used by the
     * online exam gateway.
     */
    @GET("/v1/user_exam_session/{user_exam_session_id}/results")
    Observable<Result> getUserAnswerResult(@Path("user_exam_session_id") String userExamSessionId,
                                           @Query("user_latest_answer_time") long userLatestAnswerTime);

    /**
     * Like getSimilarExamSession, this POSTs a parameter object to a user_exam_sessions action and
     * returns the resulting UserExamSession.
     */
    @POST("/v1/user_exam_sessions/actions/wrong_redo")
    Observable<UserExamSession> getWronRedoExamSession(@Body UserExamSessionForWrongRedoParam param);
}
