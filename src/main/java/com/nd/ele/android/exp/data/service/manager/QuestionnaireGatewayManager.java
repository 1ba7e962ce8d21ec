/*
 * Implements DataLayer.QuestionnaireGatewayService by passing each call straight to the inherited
 * getQuestionnaireGatewayApi(). The calls cover action rules, questionnaire detail and result by
 * id, the two upload lookups and the token request. No method keeps state or alters its arguments.
 */
package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.data.model.ActionRules;
import com.nd.ele.android.exp.data.model.CsUploadInfoVo;
import com.nd.ele.android.exp.data.model.CsUploadParam;
import com.nd.ele.android.exp.data.model.TokenEntity;
import com.nd.ele.android.exp.data.model.TokenParam;
import com.nd.ele.android.exp.data.model.questionnaire.QuestionnaireDetailVo;
import com.nd.ele.android.exp.data.model.questionnaire.QuestionnaireResultVo;
import com.nd.ele.android.exp.data.service.DataLayer;

import rx.Observable;

public class QuestionnaireGatewayManager extends BaseManager implements DataLayer.QuestionnaireGatewayService {
    @Override
    public Observable<ActionRules> getActionRules(String questionnaireId, String actionType) {
        return getQuestionnaireGatewayApi().getActionRules(questionnaireId, actionType);
    }

    @Override
    public Observable<QuestionnaireDetailVo> getQuestionnaireDetail(String questionnaireId) {
        return getQuestionnaireGatewayApi().getQuestionnaireDetail(questionnaireId);
    }

    @Override
    public Observable<QuestionnaireResultVo> getQuestionnaireResult(String questionnaireId) {
        return getQuestionnaireGatewayApi().getQuestionnaireResult(questionnaireId);
    }

    /**
     * getCsUploadParam and getCsUploadInfo take no arguments. They differ only in the API method
     * they call and the result type they return.
     */
    @Override
    public Observable<CsUploadParam> getCsUploadParam() {
        return getQuestionnaireGatewayApi().getCsUploadParam();
    }

    @Override
    public Observable<CsUploadInfoVo> getCsUploadInfo() {
        return getQuestionnaireGatewayApi().getCsUploadInfo();
    }

    /**
     * The TokenEntity request is forwarded as given, and the reply arrives as a TokenParam.
     */
    @Override
    public Observable<TokenParam> getToken(TokenEntity param) {
        return getQuestionnaireGatewayApi().getToken(param);
    }
}
