/*
 * Retrofit 1 declaration of the online and periodic exam gateway. It covers action rules, exam
 * sessions with nested user exam sessions, exam details, reminder subscription, prepare and
 * continue-prepare data, and result or question-mark reads for one user exam session. Paged lists
 * take page and size, and the nested user exam sessions take their own user_exam_session_page and
 * user_exam_session_size. getAnalysisStrategy, getQuestionMarkAndAnalysisStrategy and
 * getResultAndQuestionMark all GET the same periodic result_and_question_marks path; they differ
 * only in the query parameters sent and the type the response is mapped to. actionRules fills the
 * {online_exam_id} segment from its first argument.
 */
package com.nd.ele.android.exp.data.service.api;

import com.nd.ele.android.exp.data.model.ActionRules;
import com.nd.ele.android.exp.data.model.ContinuePrepare;
import com.nd.ele.android.exp.data.model.OnlineExamUserSubscribeVo;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.Prepare;
import com.nd.ele.android.exp.data.model.ResultUserExamSession;
import com.nd.ele.android.exp.data.model.online.OnlineExamSessionWithUserExamSession;
import com.nd.ele.android.exp.data.model.period.OnlineAnalysisStrategy;
import com.nd.ele.android.exp.data.model.period.OnlineExamDetail;
import com.nd.ele.android.exp.data.model.period.OnlineResultAndQuestionMark;
import com.nd.ele.android.exp.data.model.period.PeriodicExamSessionInfo;
import com.nd.ele.android.exp.data.model.period.PeriodicResultAndExam;
import com.nd.ele.android.exp.data.model.period.PeriodicResultAndQuestionMark;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * Most result reads take the latest answer time as a boxed Long. Retrofit leaves out a query
 * parameter whose value is null, so passing null sends no user_latest_answer_time.
 * subscribeExamReminder writes its boolean into the path, giving a segment such as /enabled/true.
 */
public interface OnlineExamGatewayApi {

    /**
     * 使能考试试卷操作项的使用
     *
     */
    @GET("/v1/online_exams/{online_exam_id}/action_rules")
    Observable<ActionRules> actionRules(@Path("online_exam_id") String periodicExamSessionId, @Query("action") String action);


    /**
     * 获取在线考试会话及考试会话结果
     *
     */
    @GET("/v1/online_exam_session_and_user_exam_sessions/{online_exam_session_id}")
    Observable<OnlineExamSessionWithUserExamSession> getOnlineExamUserSession(@Path("online_exam_session_id") String onlineExamSessionId,
                                                                              @Query("user_exam_session_page") int userExamSessionPage,
                                                                              @Query("user_exam_session_size") int userExamSessionSize);

    /**
     * 考场在线考试相关
     * 获取我的在线考试会话及考试会话结果
     *
     */
    @GET("/v1/online_exam_session_and_user_exam_sessions")
    Observable<PagerContainer<OnlineExamSessionWithUserExamSession>> getOnlineExamUserSessionList(@Query("online_exam_id") String onlineExamId,
                                                                                                  @Query("show_disable_exam_session") boolean showDisableExamSession,
                                                                                                  @Query("page") int page,
                                                                                                  @Query("size") int size,
                                                                                                  @Query("user_exam_session_page") int userExamSessionPage,
                                                                                                  @Query("user_exam_session_size") int userExamSessionSize);

    /**
     * 获取在线考试学习进度详情
     *
     */
    @GET("/v2/online_exam_details/{online_exam_id}")
    Observable<OnlineExamDetail> getOnlineExamDetail(@Path("online_exam_id") String onlineExamId,
                                                                  @Query("enroll_status_change") boolean enrollStatusChange
    );

    /**
     * 提醒/取消可订阅的在线考试
     *
     */
    @PUT("/v1/online_exam_edits/{online_exam_id}/user_subscribe/{subscribe_type}/enabled/{enabled}")
    Observable<OnlineExamUserSubscribeVo> subscribeExamReminder(@Path("online_exam_id") String onlineExamId,
                                                                @Path("subscribe_type") String subscribeType,
                                                                @Path("enabled") boolean enabled
    );


    /**
     * 获取某考试的考试会话信息
     *
     */
    @GET("/v1/users/periodic_exam_sessions")
    Observable<List<PeriodicExamSessionInfo>> getPeriodicExamSessionInfos(@Query("online_exam_id") String onlineExamId);

    /**
     * 获取指定考试会话的答案解析策略
     *
     */
    @GET("/v1/periodic_exam_session_user/user_exam_session/{user_exam_session_id}/result_and_question_marks")
    Observable<OnlineAnalysisStrategy> getAnalysisStrategy(@Path("user_exam_session_id") String userExamSessionId,
                                                           @Query("user_latest_answer_time") Long userLatestAnswerTime,
                                                           @Query("question_mark_only") boolean questionMarkOnly,
                                                           @Query("size") int userQuestionCount);

    /**
     * 获取指定考试会话的试题及其作答
     *
     */
    @GET("/v1/online_exam_user/user_exam_session/{user_exam_session_id}/result_and_question_marks")
    Observable<PeriodicResultAndQuestionMark> getOnlineResultAndQuestionMark(@Path("user_exam_session_id") String userExamSessionId,
                                                                        @Query("user_latest_answer_time") Long userLatestAnswerTime,
                                                                        @Query("size") int userQuestionCount);

    /**
     * 获取指定考试会话的试题及其作答
     *
     */
    @GET("/v1/periodic_exam_session_user/user_exam_session/{user_exam_session_id}/result_and_question_marks")
    Observable<OnlineResultAndQuestionMark> getQuestionMarkAndAnalysisStrategy(@Path("user_exam_session_id") String userExamSessionId,
                                                                        @Query("user_latest_answer_time") Long userLatestAnswerTime,
                                                                        @Query("question_mark_only") boolean questionMarkOnly,
                                                                        @Query("size") int userQuestionCount);

    /**
     * 获取指定考试会话的试题及其作答
     *
     */
    @GET("/v1/periodic_exam_session_user/user_exam_session/{user_exam_session_id}/result_and_question_marks")
    Observable<PeriodicResultAndQuestionMark> getResultAndQuestionMark(@Path("user_exam_session_id") String userExamSessionId,
                                                                        @Query("user_latest_answer_time") Long userLatestAnswerTime,
                                                                        @Query("size") int userQuestionCount);

    /**
     * 考场在线考试相关
     * 获取指定在线考试历次考试会话信息
     *
     */
    @GET("/v2/periodic_exam_session_user/user_exam_sessions")
    Observable<PagerContainer<ResultUserExamSession>> getPeriodicExamSessionList(@Query("online_exam_id") String onlineExamId,
                                                                                      @Query("page") int page,
                                                                                      @Query("size") int size);

    /**
     * 获取考试会话的prepare信息
     *
     */
    @GET("/v1/periodic_exam_sessions/{periodic_exam_session_id}/prepare")
    Observable<Prepare> getPrepare(@Path("periodic_exam_session_id") String periodicExamSessionId);

    /**
     * Reads the result and exam for one user exam session from the periodic path. The answer time
     * is optional in the same way as the other boxed Long parameters.
     */
    @GET("/v1/periodic_exam_session_user/user_exam_session/{user_exam_session_id}/result_and_exam")
    Observable<PeriodicResultAndExam> getResultAndExam(@Path("user_exam_session_id") String userExamSessionId,
                                                       @Query("user_latest_answer_time") Long userLatestAnswerTime);

    /**
     * Uses the online_exam_user results path rather than the periodic one and maps the body to the
     * same type as getOnlineResultAndQuestionMark. It also adds a business_type query.
     */
    @GET("/v1/online_exam_user/user_exam_session/{user_exam_session_id}/results")
    Observable<PeriodicResultAndQuestionMark> getResult(@Path("user_exam_session_id") String userExamSessionId,
                                                        @Query("user_latest_answer_time") Long userLatestAnswerTime,
                                                        @Query("business_type") String businessType);

    /**
     * Continue-prepare is addressed under /v1/user_exam_sessions, outside the online and periodic
     * prefixes, and it also carries business_type.
     */
    @GET("/v1/user_exam_sessions/{user_exam_session_id}/continue_prepare")
    Observable<ContinuePrepare> getContinuePrepare(@Path("user_exam_session_id") String userExamSessionId, @Query("business_type") String businessType);
}
