package com.nd.ele.android.exp.data.service.api;

import com.nd.ele.android.exp.data.model.ActionRules;
import com.nd.ele.android.exp.data.model.ContinuePrepare;
import com.nd.ele.android.exp.data.model.Prepare;
import com.nd.ele.android.exp.data.model.ability.AbilityExamDetail;
import com.nd.ele.android.exp.data.model.ability.AbilityResult;
import com.nd.ele.android.exp.data.model.ability.Overview;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * 能力测评网关 API (endpoint ExpDataConfig.getAbilityGatewayApiUrl())
 */
public interface AbilityGatewayApi {

    /**
     * 测评详情
     */
    @GET("/v1/ability_exams/{exam_id}/details")
    Observable<AbilityExamDetail> getAbilityExamDetail(@Path("exam_id") String examId);

    /**
     * 作答准备数据
     */
    @GET("/v1/ability_exams/{exam_id}/prepare")
    Observable<Prepare> getPrepare(@Path("exam_id") String examId);

    /**
     * 继续作答准备数据
     */
    @GET("/v1/user_exam_sessions/{user_exam_session_id}/continue_prepare")
    Observable<ContinuePrepare> getContinuePrepare(@Path("user_exam_session_id") String userExamSessionId);

    /**
     * 测评结果
     */
    @GET("/v1/user_exam_sessions/{user_exam_session_id}/ability_results")
    Observable<AbilityResult> getResult(@Path("user_exam_session_id") String userExamSessionId, @Query("user_latest_answer_time") Long userLatestAnswerTime);

    /**
     * 使能测评操作项
     */
    @GET("/v1/ability_exams/{exam_id}/action_rules")
    Observable<ActionRules> actionRules(@Path("exam_id") String examId, @Query("action") String action);

    /**
     * 测评概览
     */
    @GET("/v1/ability_exams/overview")
    Observable<Overview> getOverviewInfo();
}
