/*
 * Carries the inputs of the wrong-question detail container as a Serializable value object. Only
 * the nested Builder assigns its fields, and the outer class offers getters only, so a built
 * config cannot be changed through its own methods. The Builder copies references, so the question
 * list stays shared with whoever supplied it.
 */
package com.nd.ele.android.exp.wq.detail;

import com.nd.ele.android.exp.data.model.wq.WrongQuestion;
import com.nd.ele.android.exp.wq.model.WrongQuestionConfig;

import java.io.Serializable;
import java.util.List;

/**
 * Because it is Serializable, the list implementation and WrongQuestionConfig must also be
 * serializable when this object is serialized.
 */
public class WqDetailContainerConfig implements Serializable {
    private List<WrongQuestion> wrongQuestions;

    private int currentIndex;

    private String component;

    private int total;

    private WrongQuestionConfig wrongQuestionConfig;

    private String mUserId;

    private String questionSetType;

    public int getTotal() {
        return total;
    }

    /**
     * Leaves every field at its default value (null or 0). Values are normally set through the
     * Builder.
     */
    public WqDetailContainerConfig() {
    }

    public List<WrongQuestion> getWrongQuestions() {
        return wrongQuestions;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public String getComponent() {
        return component;
    }

    public WrongQuestionConfig getWrongQuestionConfig() {
        return wrongQuestionConfig;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getQuestionSetType() {
        return questionSetType;
    }


    /**
     * Any setter left uncalled leaves its field at its default (null or 0) in the built config.
     */
    public static class Builder {

        private List<WrongQuestion> wrongQuestions;
        private int currentIndex;
        private String component;
        private int total;
        private WrongQuestionConfig wrongQuestionConfig;
        private String mUserId;
        private String questionSetType;

        public Builder setWrongQuestions(List<WrongQuestion> wrongQuestions) {
            this.wrongQuestions = wrongQuestions;
            return this;
        }

        public Builder setCurrentIndex(int currentIndex) {
            this.currentIndex = currentIndex;
            return this;
        }

        public Builder setComponent(String component) {
            this.component = component;
            return this;
        }

        public Builder setTotal(int total) {
            this.total = total;
            return this;
        }

        public Builder setWrongQuestionConfig(WrongQuestionConfig wrongQuestionConfig) {
            this.wrongQuestionConfig = wrongQuestionConfig;
            return this;
        }

        public Builder setUserId(String userId) {
            mUserId = userId;
            return this;
        }

        public Builder setQuestionSetType(String questionSetType) {
            this.questionSetType = questionSetType;
            return this;
        }

        /**
         * Each call makes a new config from the current builder state, so one builder can produce
         * several independent configs.
         */
        public WqDetailContainerConfig build() {
            WqDetailContainerConfig config = new WqDetailContainerConfig();
            applyConfig(config);
            return config;
        }

        /**
         * Plain reference assignment: the config shares the same list and WrongQuestionConfig
         * instances as the builder.
         */
        private void applyConfig(WqDetailContainerConfig config) {
            config.wrongQuestions = wrongQuestions;
            config.currentIndex = currentIndex;
            config.total = total;
            config.component = component;
            config.wrongQuestionConfig = wrongQuestionConfig;
            config.mUserId = mUserId;
            config.questionSetType = questionSetType;
        }
    }
}
