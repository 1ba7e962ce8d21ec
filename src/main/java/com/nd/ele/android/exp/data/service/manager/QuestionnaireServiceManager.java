/*
 * Maps the questionnaire create, update, read and delete operations of
 * DataLayer.QuestionnaireServiceService onto the inherited getQuestionnaireServiceApi(), one call
 * each, with no state.
 */
package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.data.model.questionnaire.QuestionnaireParam;
import com.nd.ele.android.exp.data.model.questionnaire.QuestionnaireVo;
import com.nd.ele.android.exp.data.service.DataLayer;

import rx.Observable;

public class QuestionnaireServiceManager extends BaseManager implements DataLayer.QuestionnaireServiceService {
    @Override
    public Observable<QuestionnaireVo> createQuestionnaire(QuestionnaireParam questionnaire) {
        return getQuestionnaireServiceApi().createQuestionnaire(questionnaire);
    }

    @Override
    public Observable<QuestionnaireVo> updateQuestionnaire(String questionnaireId, QuestionnaireParam questionnaire) {
        // Update takes the target id and the new content as separate arguments and forwards both
        // in that order.
        return getQuestionnaireServiceApi().updateQuestionnaire(questionnaireId, questionnaire);
    }

    @Override
    public Observable<QuestionnaireVo> getQuestionnaire(String questionnaireId) {
        return getQuestionnaireServiceApi().getQuestionnaire(questionnaireId);
    }

    @Override
    public Observable<QuestionnaireVo> deleteQuestionnaire(String questionnaireId) {
        // Delete also yields a QuestionnaireVo rather than an empty result, as the interface
        // declares.
        return getQuestionnaireServiceApi().deleteQuestionnaire(questionnaireId);
    }
}
