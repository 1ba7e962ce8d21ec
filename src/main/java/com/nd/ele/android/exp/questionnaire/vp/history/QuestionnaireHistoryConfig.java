/*
 * Serializable value that carries the questionnaire id, name and exam id into the history screen.
 * Instances are filled only through Builder, whose build copies its three fields onto a fresh
 * object, so one Builder can produce several independent configs. Any field that was never set
 * stays null.
 */
package com.nd.ele.android.exp.questionnaire.vp.history;

import java.io.Serializable;

public class QuestionnaireHistoryConfig implements Serializable {

    private String mQuestionnaireId;
    private String mQuestionnaireName;
    private String mExamId;//当前问卷考试的id

    public QuestionnaireHistoryConfig() {
    }

    public String getQuestionnaireId() {
        return mQuestionnaireId;
    }

    public String getQuestionnaireName() {
        return mQuestionnaireName;
    }

    public String getExamId() {
        return mExamId;
    }

    public static class Builder {
        private String mQuestionnaireId;
        private String mQuestionnaireName;
        private String mExamId;

        /**
         * Copies every builder field, so a later setter call on the builder does not change
         * configs it has already built.
         */
        private void apply(QuestionnaireHistoryConfig paper) {
            paper.mQuestionnaireId = this.mQuestionnaireId;
            paper.mQuestionnaireName = this.mQuestionnaireName;
            paper.mExamId = this.mExamId;
        }

        public Builder() {
        }

        public Builder setQuestionnaireId(String questionnaireId) {
            this.mQuestionnaireId = questionnaireId;
            return this;
        }

        public Builder setQuestionnaireName(String questionnaireName) {
            this.mQuestionnaireName = questionnaireName;
            return this;
        }

        public Builder setExamId(String examId) {
            this.mExamId = examId;
            return this;
        }

        public QuestionnaireHistoryConfig build() {
            QuestionnaireHistoryConfig paper = new QuestionnaireHistoryConfig();
            apply(paper);
            return paper;
        }
    }
}
