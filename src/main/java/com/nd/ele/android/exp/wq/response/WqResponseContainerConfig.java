/*
 * A Serializable value object that carries a session id and a response type into the answering
 * container. Builder fills a fresh instance on each build.
 */
package com.nd.ele.android.exp.wq.response;

import java.io.Serializable;

public class WqResponseContainerConfig implements Serializable {
    private String mSessionId;
    private int mResponseType;

    public WqResponseContainerConfig() {
    }

    public String getSessionId() {
        return mSessionId;
    }

    public int getResponseType() {
        return mResponseType;
    }

    /**
     * Unset fields keep their defaults, so a build with no setters gives a null session id and
     * response type 0. Each build returns a new config.
     */
    public static class Builder {
        private String mSessionId;
        private int mResponseType;

        private void applyConfig(WqResponseContainerConfig config) {
            config.mSessionId = mSessionId;
            config.mResponseType = mResponseType;
        }

        public Builder setSessionId(String sessionId) {
            mSessionId = sessionId;
            return this;
        }

        public Builder setResponseType(int responseType) {
            mResponseType = responseType;
            return this;
        }

        public WqResponseContainerConfig build() {
            WqResponseContainerConfig config = new WqResponseContainerConfig();
            applyConfig(config);
            return config;
        }
    }
}
