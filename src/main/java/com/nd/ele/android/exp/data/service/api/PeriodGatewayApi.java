package com.nd.ele.android.exp.data.service.api;

import com.nd.ele.android.exp.data.model.ActionRules;
import com.nd.ele.android.exp.data.model.ContinuePrepare;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.Prepare;
import com.nd.ele.android.exp.data.model.ResultExamUserExamSession;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.period.PeriodicExamDetail;
import com.nd.ele.android.exp.data.model.period.PeriodicResultAndExam;
import com.nd.ele.android.exp.data.model.period.PeriodicResultAndQuestionMark;
import com.nd.ele.android.exp.data.model.period.UserExamSessionAnswerKey;
import com.nd.ele.android.exp.data.model.period.UserQuestionAnswerKeyItem;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * 间隔阶梯考试网关 API (endpoint ExpDataConfig.getPeriodGatewayUrl())
 */
public interface PeriodGatewayApi {

    /**
     * 使能考试操作项
     */
    @GET("/v1/periodic_exams/{periodic_exam_id}/action_rules")
    Observable<ActionRules> actionRules(@Path("periodic_exam_id") String periodicExamId, @Query("action") String action);

    /**
     * 间隔阶梯考试详情
     */
    @GET("/v1/periodic_exam_details/{periodic_exam_id}")
    Observable<PeriodicExamDetail> getPeriodicExamDetail(@Path("periodic_exam_id") String periodicExamId);

    /**
     * 继续作答准备数据
     */
    @GET("/v1/user_exam_sessions/{user_exam_session_id}/continue_prepare")
    Observable<ContinuePrepare> getContinuePrepare(@Path("user_exam_session_id") String userExamSessionId);

    /**
     * 作答准备数据
     */
    @GET("/v1/periodic_exam_sessions/{periodic_exam_session_id}/prepare")
    Observable<Prepare> getPrepare(@Path("periodic_exam_session_id") String periodicExamSessionId);

    /**
     * 考试结果及考试信息
     */
    @GET("/v1/periodic_exam_session_user/user_exam_session/{user_exam_session_id}/result_and_exam")
    Observable<PeriodicResultAndExam> getResultAndExam(@Path("user_exam_session_id") String userExamSessionId,
                                                       @Query("user_latest_answer_time") Long userLatestAnswerTime);

    /**
     * 考试结果及批改
     */
    @GET("/v1/periodic_exam_session_user/user_exam_session/{user_exam_session_id}/result_and_question_marks")
    Observable<PeriodicResultAndQuestionMark> getResultAndQuestionMark(@Path("user_exam_session_id") String userExamSessionId,
                                                                       @Query("user_latest_answer_time") Long userLatestAnswerTime,
                                                                       @Query("size") int size);

    /**
     * 考试会话列表
     */
    @GET("/v1/periodic_exams/{periodic_exam_id}/user_exam_sessions")
    Observable<PagerContainer<UserExamSession>> getPeriodicExamSessionList(@Path("periodic_exam_id") String periodicExamId,
                                                                           @Query("page") int page,
                                                                           @Query("size") int size);

    /**
     * 考试会话的答案
     */
    @GET("/v1/user_exam_sessions/{user_exam_session_id}/answer_keys")
    Observable<UserExamSessionAnswerKey> getUserExamSessionAnswerKeys(@Path("user_exam_session_id") String userExamSessionId);

    /**
     * 指定试题的答案
     */
    @POST("/v1/user_exam_sessions/{user_exam_session_id}/question_answer_keys")
    Observable<List<UserQuestionAnswerKeyItem>> getUserQuestionAnswerKeys(@Path("user_exam_session_id") String userExamSessionId,
                                                                          @Body List<String> questionIds);

    /**
     * 我的考试会话及结果列表
     */
    @GET("/v1/periodic_exam_session_and_user_exam_sessions")
    Observable<PagerContainer<ResultExamUserExamSession>> getPeriodicExamUserSessionList(@Query("periodic_exam_id") String periodicExamId,
                                                                                         @Query("include_exam") boolean includeExam,
                                                                                         @Query("exam_status") int examStatus,
                                                                                         @Query("status") int status,
                                                                                         @Query("page") int page,
                                                                                         @Query("size") int size);

    /**
     * 考试会话及结果
     */
    @GET("/v1/periodic_exam_session_and_user_exam_sessions/{periodic_exam_session_id}")
    Observable<ResultExamUserExamSession> getPeriodicExamUserSession(@Path("periodic_exam_session_id") String periodicExamSessionId,
                                                                     @Query("include_exam") int includeExam,
                                                                     @Query("include_snapshots") int includeSnapshots);
}
