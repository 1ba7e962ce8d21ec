/*
 * Holds flags for the exam player's floating button: which entries to hide or show, plus a map of
 * string parameters for the Q&A entry. Objects are made either by the Builder, which copies its
 * fields one by one in build, or by Jackson, which fills the private fields directly from JSON
 * keys such as dismiss_answer_card. After creation, only the collect-question flag can be changed.
 */
package com.nd.ele.android.exp.core.player.paper;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Map;

/**
 * 考试悬浮按钮配置
 */
public final class ExpFloatBtnConfig implements Serializable {

    /**
     * Jackson reads and writes these fields under the snake_case names given in each annotation.
     * Renaming a Java field therefore leaves the JSON unchanged, but editing a key changes it.
     */
    @JsonProperty("dismiss_answer_card")
    private boolean mDismissAnswerCard;
    @JsonProperty("dismiss_description")
    private boolean mDismissDescription;
    @JsonProperty("dismiss_submit_paper")
    private boolean mDismissSubmitPaper;
    @JsonProperty("show_feedback")
    private boolean mShowFeedback;
    @JsonProperty("show_qa")
    private boolean mShowQa;
    /**
     * Map of plain string pairs; null when the JSON lacks qa_param or the Builder never set it.
     */
    @JsonProperty("qa_param")
    private Map<String, String> mQaParam;
    @JsonProperty("show_mark")
    private boolean mShowMark;
    @JsonProperty("show_collect_question")
    private boolean mShowCollectQuestion;

    public boolean isDismissAnswerCard() {
        return mDismissAnswerCard;
    }

    public boolean isDismissDescription() {
        return mDismissDescription;
    }

    public boolean isDismissSubmitPaper() {
        return mDismissSubmitPaper;
    }

    public boolean isShowFeedback() {
        return mShowFeedback;
    }

    public boolean isShowQa() {
        return mShowQa;
    }

    /**
     * Returns the stored map itself, so edits made by a caller change this config.
     */
    public Map<String, String> getQaParam() {
        return mQaParam;
    }

    public boolean isShowMark() {
        return mShowMark;
    }

    public boolean isShowCollectQuestion() {
        return mShowCollectQuestion;
    }

    /**
     * The only setter on the built object; it lets the collect-question entry be switched after
     * creation.
     */
    public void setShowCollectQuestion(boolean showCollectQuestion) {
        this.mShowCollectQuestion = showCollectQuestion;
    }

    public static class Builder {
        private boolean mDismissAnswerCard;
        private boolean mDismissDescription;
        private boolean mDismissSubmitPaper;
        private boolean mShowFeedback;
        private boolean mShowQa;
        private Map<String, String> mQaParam;
        /**
         * Defaults to true, unlike every other flag here, so the mark entry shows unless turned
         * off. Objects made by Jackson skip this Builder and leave the flag false when its key is
         * absent.
         */
        private boolean mShowMark = true;
        private boolean mShowCollectQuestion;

        public Builder setDismissAnswerCard(boolean dismissAnswerCard) {
            this.mDismissAnswerCard = dismissAnswerCard;
            return this;
        }

        public Builder setDismissDescription(boolean dismissDescription) {
            this.mDismissDescription = dismissDescription;
            return this;
        }

        public Builder setDismissSubmitPaper(boolean dismissSubmitPaper) {
            this.mDismissSubmitPaper = dismissSubmitPaper;
            return this;
        }

        public Builder setShowFeedback(boolean showFeedback) {
            this.mShowFeedback = showFeedback;
            return this;
        }

        public Builder setShowQa(boolean showQa) {
            this.mShowQa = showQa;
            return this;
        }

        public Builder setQaParam(Map<String, String> qaParam) {
            this.mQaParam = qaParam;
            return this;
        }

        public Builder setShowMark(boolean showMark) {
            this.mShowMark = showMark;
            return this;
        }

        public Builder setShowCollectQuestion(boolean showCollectQuestion) {
            this.mShowCollectQuestion = showCollectQuestion;
            return this;
        }

        public ExpFloatBtnConfig build() {
            ExpFloatBtnConfig config = new ExpFloatBtnConfig();
            config.mDismissAnswerCard = this.mDismissAnswerCard;
            config.mDismissDescription = this.mDismissDescription;
            config.mDismissSubmitPaper = this.mDismissSubmitPaper;
            config.mShowFeedback = this.mShowFeedback;
            config.mShowQa = this.mShowQa;
            config.mQaParam = this.mQaParam;
            config.mShowMark = this.mShowMark;
            config.mShowCollectQuestion = this.mShowCollectQuestion;
            return config;
        }
    }
}
