/*
 * Carries the barrier id, the session id and the latest answer time from whoever launches the
 * result screen to BarrierResultActivity, travelling as a Serializable Intent extra. Values are
 * set only through the Builder, since the config itself has getters but no setters. Any field the
 * Builder is not given stays null, and it then appears as "null" in toString and in the result
 * URL.
 */
package com.nd.ele.android.barrier.main.vp.result;

import java.io.Serializable;

public class BarrierResultConfig implements Serializable {

    private String mBarrierId;
    private String mSessionId;
    /**
     * A boxed Long, so it can be unset (null) rather than zero.
     */
    private Long mUserLatestAnswerTime;

    public String getBarrierId() {
        return mBarrierId;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public Long getUserLatestAnswerTime() {
        return mUserLatestAnswerTime;
    }

    @Override
    public String toString() {
        return "BarrierResultConfig{" +
                "mBarrierId='" + mBarrierId + '\'' +
                ", mSessionId='" + mSessionId + '\'' +
                ", mUserLatestAnswerTime=" + mUserLatestAnswerTime +
                '}';
    }

    public static class Builder {

        private String mBarrierId;
        private String mSessionId;
        private Long mUserLatestAnswerTime;

        /**
         * Copies the Builder's current values, so build can be called again after further setters
         * to make a separate config.
         */
        public BarrierResultConfig build() {

            BarrierResultConfig config = new BarrierResultConfig();
            config.mBarrierId = mBarrierId;
            config.mSessionId = mSessionId;
            config.mUserLatestAnswerTime = mUserLatestAnswerTime;
            return config;
        }

        public Builder setBarrierId(String barrierId) {
            mBarrierId = barrierId;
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
    }
}
