/*
 * Carries the session id, the user's latest answer time and the restart-button flag to the result
 * screen, serialized into the launch intent. The config has only getters, so values are fixed once
 * built. Builder collects values through chained setters and build copies them into a new
 * instance, so one builder can produce several independent configs.
 */
package com.nd.ele.android.exp.period.vp.period.result;

import java.io.Serializable;

/**
 * 解析界面配置项：sessionId、userLastAnswerTime、showRestartBtn
 */
public class PeriodResultConfig implements Serializable {
    /**
     * 试卷会话 sessionId
     */
    private String mSessionId;

    /**
     * 用户最后作答时间
     */
    private Long mUserLatestAnswerTime;

    /**
     * 是否显示重新开始
     */
    private boolean mIsShowRestartBtn;

    public String getSessionId() {
        return mSessionId;
    }

    /**
     * Boxed Long, so it is null when the builder never set it.
     */
    public Long getUserLatestAnswerTime() {
        return mUserLatestAnswerTime;
    }

    public boolean isShowRestartBtn() {
        return mIsShowRestartBtn;
    }

    public static class Builder {
        /**
         * 试卷会话 sessionId
         */
        private String mSessionId;

        /**
         * 用户最后作答时间
         */
        private Long mUserLatestAnswerTime;

        /**
         * 是否显示重新开始
         */
        private boolean mIsShowRestartBtn;

        /**
         * Writes the config's private fields directly, which the nested class is allowed to do.
         */
        private void apply(PeriodResultConfig config) {
            config.mSessionId = mSessionId;
            config.mUserLatestAnswerTime = mUserLatestAnswerTime;
            config.mIsShowRestartBtn = mIsShowRestartBtn;
        }

        public Builder() {
        }

        public Builder setSessionId(String sessionId) {
            mSessionId = sessionId;
            return this;
        }

        public Builder setUserLatestAnswerTime(Long userLatestAnswerTime) {
            mUserLatestAnswerTime = userLatestAnswerTime;
            return this;
        }

        public Builder setShowRestartBtn(boolean isShowRestartBtn) {
            mIsShowRestartBtn = isShowRestartBtn;
            return this;
        }

        /**
         * Fields never set stay at their defaults: null for the session id and time, false for the
         * restart flag.
         */
        public PeriodResultConfig build() {
            PeriodResultConfig config = new PeriodResultConfig();
            apply(config);
            return config;
        }
    }
}
