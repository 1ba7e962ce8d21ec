package com.nd.ele.android.exp.data.service.api;

import com.nd.ele.android.exp.data.model.questionnaire.QuestionnaireParam;
import com.nd.ele.android.exp.data.model.questionnaire.QuestionnaireVo;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;

import rx.Observable;

/**
 * 问卷服务 API (endpoint ExpDataConfig.getQuestionnaireServiceApiUrl())
 */
public interface QuestionnaireServiceApi {

    /**
     * 新建问卷
     */
    @POST("/v1/questionnaires")
    Observable<QuestionnaireVo> createQuestionnaire(@Body QuestionnaireParam param);

    /**
     * 修改问卷
     */
    @PUT("/v1/questionnaires/{questionnaire_id}")
    Observable<QuestionnaireVo> updateQuestionnaire(@Path("questionnaire_id") String questionnaireId, @Body QuestionnaireParam param);

    /**
     * 获取问卷
     */
    @GET("/v1/questionnaires/{questionnaire_id}")
    Observable<QuestionnaireVo> getQuestionnaire(@Path("questionnaire_id") String questionnaireId);

    /**
     * 删除问卷
     */
    @DELETE("/v1/questionnaires/{questionnaire_id}")
    Observable<QuestionnaireVo> deleteQuestionnaire(@Path("questionnaire_id") String questionnaireId);
}
