/*
 * Carries the questionnaire id, questionnaire name and session id to the result screen. It is
 * Serializable so it can travel as an intent extra. Its fields can only be filled by Builder,
 * which copies its own values into a new instance on build.
 */
package com.nd.ele.android.exp.questionnaire.vp.result;

import java.io.Serializable;

public class QuestionnaireResultConfig implements Serializable {

    private String mQuestionnaireId;
    private String mQuestionnaireName;
    private String mSessionId;

    public String getQuestionnaireId(){
        return mQuestionnaireId;
    }

    public String getQuestionnaireName(){
        return mQuestionnaireName;
    }

    public String getSessionId(){
        return mSessionId;
    }

    /**
     * Each setter returns the builder for chaining, and any field that is not set stays null.
     * build makes a new config on each call, so later setter calls do not change configs that were
     * already built.
     */
    public static class Builder{
        private String mQuestionnaireId;
        private String mQuestionnaireName;
        private String mSessionId;

        /**
         * As a nested class, Builder can assign the config's private fields directly.
         */
        private void apply(QuestionnaireResultConfig config){
            config.mQuestionnaireId = mQuestionnaireId;
            config.mQuestionnaireName = mQuestionnaireName;
            config.mSessionId = mSessionId;
        }

        public Builder setQuestionnaireId(String questionnaireId){
            this.mQuestionnaireId = questionnaireId;
            return this;
        }

        public Builder setQuestionnaireName(String questionnaireName){
            this.mQuestionnaireName = questionnaireName;
            return this;
        }

        public Builder setSessionId(String sessionId){
            this.mSessionId = sessionId;
            return this;
        }

        public QuestionnaireResultConfig build(){
            QuestionnaireResultConfig config = new QuestionnaireResultConfig();
            apply(config);
            return config;
        }
    }
}
