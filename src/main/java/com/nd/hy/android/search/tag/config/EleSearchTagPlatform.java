/*
 * Holds the app key, base URL and environment type the tag module is configured with, as one
 * process-wide instance. A Builder collects the three values, and build copies them into a new
 * object. setInstance then publishes that object; a null argument is only logged, so an earlier
 * instance stays in place. getInstance returns null until setInstance has received a non-null
 * value.
 */
package com.nd.hy.android.search.tag.config;

import com.nd.hy.android.commons.util.Ln;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;

public class EleSearchTagPlatform {

    /**
     * Shared instance, replaced by each non-null setInstance call.
     */
    private static EleSearchTagPlatform sInstance;

    private String mAppKey;

    private String mBaseUrl;

    private ProtocolConstant.ENV_TYPE mEnvironment;

    public static void setInstance(EleSearchTagPlatform eleSearchPlatform) {
        if (eleSearchPlatform != null) {
            sInstance = eleSearchPlatform;
            Ln.d(eleSearchPlatform.toString());
        } else {
            Ln.e("EleSearchTagPlatform instance is null. it must not null");
        }
    }

    public static EleSearchTagPlatform getInstance() {
        return sInstance;
    }

    public String getAppKey() {
        return mAppKey;
    }

    public String getBaseUrl() {
        Ln.d("EleSearchTagPlatform getBaseUrl mBaseUrl is " + mBaseUrl);
        return mBaseUrl;
    }

    public ProtocolConstant.ENV_TYPE getEnvironment() {
        return mEnvironment;
    }

    /**
     * The environment is left out of this text, and this text is what setInstance and the init
     * helper log.
     */
    @Override
    public String toString() {
        return "{" +
                "mAppKey:"+mAppKey +
                ", mBaseUrl:"+mBaseUrl +
                '}';
    }

    public static class Builder {

        private String mAppKey;

        private String mBaseUrl;

        private ProtocolConstant.ENV_TYPE mEnvironment;

        public Builder setAppKey(String appKey) {
            this.mAppKey = appKey;
            return this;
        }

        public Builder setBaseUrl(String baseUrl) {
            this.mBaseUrl = baseUrl;
            return this;
        }

        public Builder setEnvironment(ProtocolConstant.ENV_TYPE environment) {
            this.mEnvironment = environment;
            return this;
        }

        /**
         * Copies the fields straight across, so any builder field left unset stays null in the
         * result.
         */
        private void apply(EleSearchTagPlatform eleSearchPlatform) {
            eleSearchPlatform.mAppKey = this.mAppKey;
            eleSearchPlatform.mBaseUrl = this.mBaseUrl;
            eleSearchPlatform.mEnvironment = this.mEnvironment;
        }

        public EleSearchTagPlatform build() {
            EleSearchTagPlatform eleSearchPlatform = new EleSearchTagPlatform();
            apply(eleSearchPlatform);
            return eleSearchPlatform;
        }
    }


}
