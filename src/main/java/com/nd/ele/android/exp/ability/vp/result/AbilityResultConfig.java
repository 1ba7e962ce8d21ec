/*
 * Serializable launch parameters for the result screen. They carry the session id and the user's
 * latest answer time, which the presenter passes together to the result request. Builder copies
 * its values at build, so it can be reused without changing configs it already built. An unset
 * answer time stays null.
 */
package com.nd.ele.android.exp.ability.vp.result;

import java.io.Serializable;

/**
 * 训练结果页启动参数
 */
public class AbilityResultConfig implements Serializable {

    private String mSessionId;
    private Long mUserLatestAnswerTime;

    public String getSessionId() {
        return mSessionId;
    }

    public Long getUserLatestAnswerTime() {
        return mUserLatestAnswerTime;
    }

    public static class Builder {

        private String mSessionId;
        private Long mUserLatestAnswerTime;

        private void apply(AbilityResultConfig config) {
            config.mSessionId = mSessionId;
            config.mUserLatestAnswerTime = mUserLatestAnswerTime;
        }

        public Builder setSessionId(String sessionId) {
            mSessionId = sessionId;
            return this;
        }

        public Builder setUserLatestAnswerTime(Long userLatestAnswerTime) {
            mUserLatestAnswerTime = userLatestAnswerTime;
            return this;
        }

        public AbilityResultConfig build() {
            AbilityResultConfig result = new AbilityResultConfig();
            apply(result);
            return result;
        }
    }
}
