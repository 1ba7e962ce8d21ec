package com.nd.ele.android.exp.pk.vp.result.answer;

import java.io.Serializable;

/** 答题结果页参数配置
 *
 */
public class PkAnswerResultConfig implements Serializable {

    private String   mPkAnswerId;
    private String   mUserLatestAnswerTime;
    private String   mName;
    private boolean  mIsFirstAnswer;

    /** 获取mPkAnswerId
     * @return 返回mPkAnswerId
     */
    public String getPkAnswerId() {
        return mPkAnswerId;
    }

    /** 获取mUserLatestAnswerTime
     * @return 返回mUserLatestAnswerTime
     */
    public String getUserLatestAnswerTime() {
        return mUserLatestAnswerTime;
    }

    /** 获取mName
     * @return 返回mName
     */
    public String getName() {
        return mName;
    }

    /** 是否是第一次答题
     * @return true--是    false--否
     */
    public boolean isFirstAnswer() {
        return mIsFirstAnswer;
    }

    /**
     * Any setter that is never called leaves its field at null (Strings) or false
     * (mIsFirstAnswer).
     */
    public static class Builder {

        private String  mPkAnswerId;
        private String  mUserLatestAnswerTime;
        private String  mName;
        private boolean mIsFirstAnswer;

        /**
         * Copies every field. A new field needs a line here as well, or build() silently drops it.
         */
        private void apply(PkAnswerResultConfig instance) {
            instance.mPkAnswerId = this.mPkAnswerId;
            instance.mName = this.mName;
            instance.mUserLatestAnswerTime = this.mUserLatestAnswerTime;
            instance.mIsFirstAnswer = this.mIsFirstAnswer;
        }

        /**
         * @param pkAnswerId the pkAnswerId to set
         * @return Builder
         */
        public Builder setPkAnswerId(String pkAnswerId) {
            mPkAnswerId = pkAnswerId;
            return this;
        }

        /**
         * @param userLatestAnswerTime the userLatestAnswerTime to set
         * @return Builder
         */
        public Builder setUserLatestAnswerTime(String userLatestAnswerTime) {
            mUserLatestAnswerTime = userLatestAnswerTime;
            return this;
        }

        /**
         * @param name the name to set
         * @return Builder
         */
        public Builder setName(String name) {
            mName = name;
            return this;
        }

        /**
         * @param isFirstAnswer the isFirstAnswer to set
         * @return Builder
         */
        public Builder setFirstAnswer(boolean isFirstAnswer) {
            mIsFirstAnswer = isFirstAnswer;
            return this;
        }

        /** build
         * @return PkAnswerResultConfig
         */
        public PkAnswerResultConfig build() {
            // Each call returns a new instance, so one Builder can produce several independent
            // configs.
            PkAnswerResultConfig instance = new PkAnswerResultConfig();
            apply(instance);
            return instance;
        }

    }

}
