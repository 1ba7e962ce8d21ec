/*
 * Serializable settings for the answering title bar, built only through the nested Builder so the
 * instance can be stored in fragment arguments. Each build call creates a new config and copies
 * the builder's current values into it. Values that are never set stay null or false.
 */
package com.nd.ele.android.exp.core.extra.titlebar;

import com.nd.ele.android.exp.core.data.model.PluginConfigExerciseTime;

import java.io.Serializable;

/**
 * 答题页面Title Bar 配置
 */
public class ResponseTitleBarConfig implements Serializable {

    private String mSessionId;
    private String mBackBtnText;
    private String mEndTimeWarnEvent;
    private PluginConfigExerciseTime mTime;
    /**
     * When true, the submit-paper button is not to be shown.
     */
    private boolean dismissSubmitPaperBtn;
    private boolean pagingEnabled;

    public boolean isDismissSubmitPaperBtn() {
        return dismissSubmitPaperBtn;
    }

    public boolean isPagingEnabled() {
        return pagingEnabled;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public String getBackBtnText() {
        return mBackBtnText;
    }

    public String getEndTimeWarnEvent() {
        return mEndTimeWarnEvent;
    }

    public PluginConfigExerciseTime getTime() {
        return mTime;
    }

    /**
     * The setters return the builder for chaining, and the builder can be reused: later builds
     * copy whatever values are set at that moment.
     */
    public static class Builder {

        private String mSessionId;
        private String mBackBtnText;
        private String mEndTimeWarnEvent;
        private PluginConfigExerciseTime mTime;
        private boolean dismissSubmitPaperBtn;
        private boolean pagingEnabled;

        /**
         * Writes straight into the config's private fields, which works because Builder is nested
         * in ResponseTitleBarConfig; no values are checked here, so a missing session id is not
         * rejected.
         */
        private void applyConfig(ResponseTitleBarConfig config) {
            config.mSessionId = mSessionId;
            config.mBackBtnText = mBackBtnText;
            config.mEndTimeWarnEvent = mEndTimeWarnEvent;
            config.mTime = mTime;
            config.dismissSubmitPaperBtn = dismissSubmitPaperBtn;
            config.pagingEnabled = pagingEnabled;
        }

        /**
         * true表示不需要显示提交卷子按钮
         *
         * @param dismissSubmitPaperBtn ture表示不需要显示提交卷子按钮
         */
        public Builder setDismissSubmitPaperBtn(boolean dismissSubmitPaperBtn) {
            this.dismissSubmitPaperBtn = dismissSubmitPaperBtn;
            return this;
        }

        /**
         * 是否允许翻页
         */
        public Builder setPagingEnabled(boolean pagingEnabled) {
            this.pagingEnabled = pagingEnabled;
            return this;
        }

        /**
         * 试卷SessionId(必传)
         *
         * @param sessionId 试卷SessionId
         */
        public Builder setSessionId(String sessionId) {
            mSessionId = sessionId;
            return this;
        }

        /**
         * 左侧返回按钮文字
         *
         * @param backBtnText 左侧返回按钮文字
         */
        public Builder setBackBtnText(String backBtnText) {
            mBackBtnText = backBtnText;
            return this;
        }

        /**
         * 考试时间不足提醒事件(可选)
         *
         * @param endTimeWarnEvent 考试时间不足提醒事件
         */
        public Builder setEndTimeWarnEvent(String endTimeWarnEvent) {
            mEndTimeWarnEvent = endTimeWarnEvent;
            return this;
        }

        /**
         * ExerciseTime
         *
         * @param time Time
         */
        public Builder setTime(PluginConfigExerciseTime time) {
            mTime = time;
            return this;
        }

        /**
         * 构造ResponseTitleBarConfig
         *
         * @return {@link ResponseTitleBarConfig}
         */
        public ResponseTitleBarConfig build() {
            // A fresh instance per build, so changing the builder afterwards does not alter
            // configs that were already built.
            ResponseTitleBarConfig config = new ResponseTitleBarConfig();
            applyConfig(config);
            return config;
        }
    }
}
