/*
 * Holds the values handed to the online exam result page: two exam ids, a session id, the latest
 * answer time and two display flags. The class has getters only, and values go in through the
 * nested Builder. Its chained setters fill the Builder's own fields, and build() copies them into
 * a new instance. Being Serializable, the config can be put into a Bundle as a Serializable extra.
 */
package com.nd.ele.android.exp.period.vp.online.result;

import java.io.Serializable;

/**
 * 在线考试结果页的配置参数
 */
public class OnlineResultConfig implements Serializable {

    /**
     * 考试id（线考的 exam_id）
     */
    private String mExamId;
    /**
     * Kept apart from mExamId; the builder sets the two ids independently.
     */
    private String mOnlineExamId;
    /**
     * sessionId
     */
    private String mSessionId;
    /**
     * 用户最新作答时间
     */
    private Long mUserLatestAnswerTime;
    /**
     * 是否显示再考一次按钮
     */
    private boolean mIsShowRestartBtn;
    /**
     * 标注是否可以参考
     */
    private boolean mIsMarkCando;

    public String getExamId() {
        return mExamId;
    }

    public String getSessionId() {
        return mSessionId;
    }

    /**
     * Returns the boxed value, which is null if the builder never set it, so unboxing it without a
     * check would throw.
     */
    public Long getUserLatestAnswerTime() {
        return mUserLatestAnswerTime;
    }

    public boolean isShowRestartBtn() {
        return mIsShowRestartBtn;
    }

    public boolean isMarkCando() {
        return mIsMarkCando;
    }

    /**
     * 获取在线考试ID
     */
    public String getOnlineExamId() {
        return mOnlineExamId;
    }

    public static class Builder {

        private String mExamId;
        private String mSessionId;
        private Long mUserLatestAnswerTime;
        private boolean mIsShowRestartBtn;
        private boolean mIsMarkCando;
        private String mOnlineExamId;

        /**
         * Copies every builder field into the config. A field added to both classes must also be
         * copied here, or built configs keep its default.
         */
        private void apply(OnlineResultConfig config) {
            config.mExamId = mExamId;
            config.mSessionId = mSessionId;
            config.mUserLatestAnswerTime = mUserLatestAnswerTime;
            config.mIsShowRestartBtn = mIsShowRestartBtn;
            config.mIsMarkCando = mIsMarkCando;
            config.mOnlineExamId = mOnlineExamId;
        }

        public Builder setExamId(String examId) {
            mExamId = examId;
            return this;
        }

        public Builder setSessionId(String sessionId) {
            mSessionId = sessionId;
            return this;
        }

        public Builder setUserLatestAnswerTime(Long userLatestAnswerTime) {
            mUserLatestAnswerTime = userLatestAnswerTime;
            return this;
        }

        public Builder setShowRestartBtn(boolean showRestartBtn) {
            mIsShowRestartBtn = showRestartBtn;
            return this;
        }

        public Builder setIsMarkCando(boolean isMarkCando) {
            mIsMarkCando = isMarkCando;
            return this;
        }

        public Builder setOnlineExamId(String onlineExamId) {
            mOnlineExamId = onlineExamId;
            return this;
        }

        /**
         * Each call creates a new instance, so one builder can produce several configs. Unset
         * strings stay null and unset booleans stay false.
         */
        public OnlineResultConfig build() {
            OnlineResultConfig config = new OnlineResultConfig();
            apply(config);
            return config;
        }
    }
}
