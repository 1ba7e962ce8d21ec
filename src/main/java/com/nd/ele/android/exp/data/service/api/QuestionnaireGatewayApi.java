/*
 * Retrofit 1 declaration of the questionnaire endpoints. Details, results and action rules are
 * keyed by questionnaire id, and three further calls request a token, upload parameters and upload
 * info.
 */
package com.nd.ele.android.exp.data.service.api;

import com.nd.ele.android.exp.data.model.ActionRules;
import com.nd.ele.android.exp.data.model.CsUploadInfoVo;
import com.nd.ele.android.exp.data.model.CsUploadParam;
import com.nd.ele.android.exp.data.model.TokenEntity;
import com.nd.ele.android.exp.data.model.TokenParam;
import com.nd.ele.android.exp.data.model.questionnaire.QuestionnaireDetailVo;
import com.nd.ele.android.exp.data.model.questionnaire.QuestionnaireResultVo;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * getCsUploadParam and getCsUploadInfo are POSTs with no body or parameters. getToken posts to the
 * same /v1/cs_common/tokens path as AnswerApi.getToken.
 */
public interface QuestionnaireGatewayApi {

    //问卷详情.
    @GET("/v1/questionnaires/{questionnaire_id}/details")
    Observable<QuestionnaireDetailVo> getQuestionnaireDetail(@Path("questionnaire_id") String questionnaireId);

    //问卷结果.
    @GET("/v1/questionnaires/{questionnaire_id}/results")
    Observable<QuestionnaireResultVo> getQuestionnaireResult(@Path("questionnaire_id") String questionnaireId);

    //问卷操作授权信息.
    @GET("/v1/questionnaires/{questionnaire_id}/action_rules")
    Observable<ActionRules> getActionRules(@Path("questionnaire_id") String questionnaireId, @Query("action") String action);

    //获取Token.
    @POST("/v1/cs_common/tokens")
    Observable<TokenParam> getToken(@Body TokenEntity tokenEntity);

    //申请上传参数.
    @POST("/v1/cs_common/sessions")
    Observable<CsUploadParam> getCsUploadParam();

    //申请上传信息.
    @POST("/v1/cs_common/upload_info")
    Observable<CsUploadInfoVo> getCsUploadInfo();
}
