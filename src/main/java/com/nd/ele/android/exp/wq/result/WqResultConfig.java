/*
 * Holds the settings for the wrong-question result dialog: session id, latest answer time kept as
 * text, paper id, full-screen flag and response type. Values are gathered in the nested Builder
 * and copied in one step into a new instance by build; the outer class has only getters. It is
 * Serializable, which lets the dialog pass it as a fragment argument.
 */
package com.nd.ele.android.exp.wq.result;

import java.io.Serializable;

/**
 * 错题结果弹窗配置文件
 */
public class WqResultConfig implements Serializable{

    /**
     * 错题重做
     */
    public static final int WRONG_REDO = 0;
    /**
     * 做相似题
     */
    public static final int SIMILAR = 1;
    /**
     * 用户当前 SessionId
     */
    private String mUserExamSessionId;
    /**
     * 用户当前 SessionId 最后一道题的答题时间
     */
    private String mUserLatestAnswerTime;
    /**
     * 关联的试卷
     */
    private String mPaperId;
    /**
     * Chooses between the full-screen and the small dialog: the fragment's layout, window style
     * and animation all follow this flag.
     */
    private boolean isFullScreen;
    /**
     * 作答方式 {@link #WRONG_REDO}
     */
    private int mResponseType;

    public String getUserExamSessionId() {
        return mUserExamSessionId;
    }

    public String getUserLatestAnswerTime() {
        return mUserLatestAnswerTime;
    }

    public String getPaperId() {
        return mPaperId;
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    /**
     * The fragment compares this only with WRONG_REDO, so any value other than 0 shows the
     * similar-question title.
     */
    public int getResponseType() {
        return mResponseType;
    }

    /**
     * Fields never set keep Java defaults: null strings, false, and a response type of 0, which
     * equals WRONG_REDO.
     */
    public static class Builder {
        private String mUserExamSessionId;
        private String mUserLatestAnswerTime;
        private String mPaperId;
        private boolean isFullScreen;
        private int mResponseType;

        private void applyConfig(WqResultConfig config) {
            config.mUserExamSessionId = mUserExamSessionId;
            config.mUserLatestAnswerTime = mUserLatestAnswerTime;
            config.mPaperId = mPaperId;
            config.isFullScreen = isFullScreen;
            config.mResponseType = mResponseType;
        }

        public Builder setUserExamSessionId(String sessionId) {
            this.mUserExamSessionId = sessionId;
            return this;
        }

        public Builder setUserLatestAnswerTime(String time) {
            this.mUserLatestAnswerTime = time;
            return this;
        }

        public Builder setPaperId(String paperId) {
            this.mPaperId = paperId;
            return this;
        }

        public Builder setFullScreen(boolean fullScreen) {
            isFullScreen = fullScreen;
            return this;
        }

        public Builder setResponseType(int responseType) {
            this.mResponseType = responseType;
            return this;
        }

        /**
         * Each call makes a new snapshot, so later setter calls on the same Builder do not change
         * configs already built.
         */
        public WqResultConfig build() {
            WqResultConfig config = new WqResultConfig();
            applyConfig(config);
            return config;
        }

    }
}
