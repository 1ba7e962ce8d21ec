/*
 * Carries the settings for one paper analysis screen. The fields are private and have no setters,
 * so values come only from the Builder, or from Jackson for the fields it names. The activity
 * reads the session id, the answer card flag and the business fragment config. The presenter
 * copies most of the other fields into an ExpCoreConfig.
 */
package com.nd.ele.android.exp.core.container.analyse;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.core.config.BusinessFragmentConfig;
import com.nd.ele.android.exp.core.data.director.BaseDramaDirector;
import com.nd.ele.android.exp.core.player.paper.ExpFloatBtnConfig;

import java.io.Serializable;

/**
 * 试卷解析容器配置类
 */
public final class StandardAnalyseContainerConfig implements Serializable {

    /**
     * This id is the key for the ExpConfigManager lookup and is also given to the player and the
     * title bar.
     */
    @JsonProperty("session_id")
    private String mSessionId;

    @JsonProperty("drama_director_class")
    private Class<? extends BaseDramaDirector> mDramaDirectorClass;

    @JsonProperty("problem_type")
    private int mProblemType;

    /**
     * After the player loads, the activity turns this id into a position for the title bar.
     */
    @JsonProperty("location_question_id")
    private String mLocationQuestionId;

    /**
     * 是否显示答题卡
     */
    @JsonProperty("show_answer_card")
    private boolean mShowAnswerCard;

    /**
     * 是否加载子题
     */
    private boolean mShowSubQuestion;
    /**
     * 浮动按钮的配置
     */
    @JsonProperty("float_btn_config")
    private ExpFloatBtnConfig mFloatBtnConfig;

    @JsonProperty("exam_name")
    private String mExamName;

    @JsonProperty("result_mode")
    private int mResultMode;

    private boolean mCollectQuestion;

    /**
     * When this is null, the activity adds no business fragment.
     */
    private BusinessFragmentConfig mBusinessFragmentConfig;
    /**
     * 在线考试id
     */
    private String mOnlineExamId;

    public String getSessionId() {
        return mSessionId;
    }

    public Class<? extends BaseDramaDirector> getDramaDirectorClass() {
        return mDramaDirectorClass;
    }

    public int getProblemType() {
        return mProblemType;
    }

    public String getLocationQuestionId() {
        return mLocationQuestionId;
    }

    public boolean isShowAnswerCard() {
        return mShowAnswerCard;
    }

    public ExpFloatBtnConfig getFloatBtnConfig() {
        return mFloatBtnConfig;
    }

    public String getExamName() {
        return mExamName;
    }

    public int getResultMode() {
        return mResultMode;
    }

    public BusinessFragmentConfig getBusinessFragmentConfig() {
        return mBusinessFragmentConfig;
    }

    public boolean isShowSubQuestion() {
        return mShowSubQuestion;
    }

    public boolean isCollectQuestion() {
        return mCollectQuestion;
    }

    public String getOnlineExamId() {
        return mOnlineExamId;
    }

    @Override
    public String toString() {
        // Only the first five fields are printed; the other seven are left out.
        return "StandardAnalyseContainerConfig{" +
                "mSessionId='" + mSessionId + '\'' +
                ", mDramaDirectorClass=" + mDramaDirectorClass +
                ", mProblemType=" + mProblemType +
                ", mLocationQuestionId='" + mLocationQuestionId + '\'' +
                ", mShowAnswerCard=" + mShowAnswerCard +
                '}';
    }

    /**
     * Any value not set keeps Java's default (null, false or 0), except the problem type.
     */
    public static class Builder {
        private String mSessionId;
        private Class<? extends  BaseDramaDirector> mDramaDirectorClass;
        /**
         * Starts at 17, so a config built without calling setProblemType still carries 17 and not
         * 0.
         */
        private int mProblemType = 17;
        private String mLocationQuestionId;
        private boolean mShowAnswerCard;
        private ExpFloatBtnConfig mFloatBtnConfig;
        private String mExamName;
        private int mResultMode;
        private boolean mShowSubQuestion;
        private BusinessFragmentConfig mBusinessFragmentConfig;
        private boolean mCollectQuestion;
        private String mOnlineExamId;

        /**
         * Copies all twelve Builder fields. A new field has to be added here as well, or it stays
         * at its default in every built config.
         */
        private void applyConfig(StandardAnalyseContainerConfig config) {
            config.mSessionId = mSessionId;
            config.mDramaDirectorClass = mDramaDirectorClass;
            config.mProblemType = mProblemType;
            config.mLocationQuestionId = mLocationQuestionId;
            config.mShowAnswerCard = mShowAnswerCard;
            config.mFloatBtnConfig = mFloatBtnConfig;
            config.mExamName = mExamName;
            config.mResultMode = mResultMode;
            config.mBusinessFragmentConfig = mBusinessFragmentConfig;
            config.mShowSubQuestion = mShowSubQuestion;
            config.mCollectQuestion = mCollectQuestion;
            config.mOnlineExamId = mOnlineExamId;
        }

        /**
         * Each setter returns the same Builder, so calls can be chained before build.
         */
        public Builder setSessionId(String sessionId) {
            mSessionId = sessionId;
            return this;
        }

        public Builder setDramaDirectorClass(Class<? extends BaseDramaDirector> dramaDirectorClass) {
            mDramaDirectorClass = dramaDirectorClass;
            return this;
        }

        public Builder setProblemType(int problemType) {
            mProblemType = problemType;
            return this;
        }

        public Builder setLocationQuestionId(String locationQuestionId) {
            mLocationQuestionId = locationQuestionId;
            return this;
        }

        public Builder setShowAnswerCard(boolean showAnswerCard) {
            mShowAnswerCard = showAnswerCard;
            return this;
        }

        public Builder setFloatBtnConfig(ExpFloatBtnConfig config) {
            mFloatBtnConfig = config;
            return this;
        }

        public Builder setExamName(String examName) {
            mExamName = examName;
            return this;
        }

        public Builder setResultMode(int resultMode) {
            mResultMode = resultMode;
            return this;
        }

        public Builder setBusinessFragmentConfig(BusinessFragmentConfig config) {
            mBusinessFragmentConfig = config;
            return this;
        }

        public Builder setShowSubQuestion(boolean showSubQuestion) {
            mShowSubQuestion = showSubQuestion;
            return this;
        }

        public Builder setCollectQuestion(boolean collectQuestion) {
            mCollectQuestion = collectQuestion;
            return this;
        }

        public Builder setOnlineExamId(String onlineExamId) {
            mOnlineExamId = onlineExamId;
            return this;
        }

        public StandardAnalyseContainerConfig build() {
            // Every build returns a new config, so later setter calls do not change configs built
            // before. Object fields such as the float button config are passed by reference, not
            // copied.
            StandardAnalyseContainerConfig config = new StandardAnalyseContainerConfig();
            applyConfig(config);
            return config;
        }
    }
}
