/*
 * Builds the network configuration for the train component: a gateway base URL and a train API
 * URL. newPlatform reads both from the component's config entries under channel "train2". Either
 * value falls back to a built-in default host when it is empty. getInstance keeps one lazily
 * created platform for the process. The Builder copies its fields into a new instance in build().
 */
package com.nd.hy.e.train.certification.data.config;

import android.text.TextUtils;

import com.nd.hy.android.frame.utils.EleConfigPropertyUtils;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;

/**
 * 应急组件平台级配置
 *
 */
public class TrainCertificationPlatform {


    public static final String COMPONENT_ID = "com.nd.elearning.train";


    /**
     * Used when the "host" config entry is empty or null.
     */
    private static final String DEFAULT_SERVER_HOST = "http://gateway.example";

    /**
     * Used when the "api_host" config entry is empty or null.
     */
    private static final String DEFAULT_TRAINAPI_HOST = "http://api.example";

    /**
     * Volatile so the double-checked locking in getInstance never publishes a half-built instance
     * to another thread.
     */
    private static volatile TrainCertificationPlatform sInstance;


    private static String E_TRAIN_CHANNEL_NAME = "train2";

    private static String HOST_KEY = "host";

    private static String TRAIN_API_HOST_KEY = "api_host";

    private String mAppKey;

    private String mBaseUrl;

    private String mTrainApiUrl;

    private ProtocolConstant.ENV_TYPE mEnvironment;

    public static TrainCertificationPlatform newPlatform() {
        String baseUrl = EleConfigPropertyUtils.getServerHost(COMPONENT_ID, E_TRAIN_CHANNEL_NAME, HOST_KEY);
        // TextUtils.isEmpty treats both null and "" as missing, so either case takes the default.
        baseUrl = TextUtils.isEmpty(baseUrl) ? DEFAULT_SERVER_HOST : baseUrl;


        String trainApiUrl = EleConfigPropertyUtils.getServerHost(COMPONENT_ID, E_TRAIN_CHANNEL_NAME, TRAIN_API_HOST_KEY);
        trainApiUrl = TextUtils.isEmpty(trainApiUrl) ? DEFAULT_TRAINAPI_HOST : trainApiUrl;
        // Only the two URLs are set, so mAppKey and mEnvironment stay null on platforms made here.
        TrainCertificationPlatform platform = new TrainCertificationPlatform.Builder()
                .setBaseUrl(baseUrl)
                .setTrainApiUrl(trainApiUrl)
                .build();


        return platform;
    }

    public static TrainCertificationPlatform getInstance() {
        // The unsynchronized first check avoids taking the lock once the instance exists. The
        // second check inside the lock stops two threads that both saw null from each building
        // one.
        if (sInstance == null) {
            synchronized (TrainCertificationPlatform.class) {
                if (sInstance == null) {
                    sInstance = newPlatform();
                }
            }
        }
        return sInstance;
    }

    public String getAppKey() {
        return mAppKey;
    }

    public String getBaseUrl() {
        return mBaseUrl;
    }

    public String getTrainApiUrl() {
        return mTrainApiUrl;
    }

    public ProtocolConstant.ENV_TYPE getEnvironment() {
        return mEnvironment;
    }

    @Override
    public String toString() {
        return "{mAppKey:" + mAppKey + ", mBaseUrl:" + mBaseUrl + ", mTrainApiUrl:" + mTrainApiUrl + "}";
    }

    /**
     * {@link TrainCertificationPlatform} Builder
     */
    public static class Builder {

        private String mAppKey;

        private String mBaseUrl;

        private String mTrainApiUrl;

        private ProtocolConstant.ENV_TYPE mEnvironment;

        public Builder setAppKey(String appKey) {
            this.mAppKey = appKey;
            return this;
        }

        public Builder setBaseUrl(String baseUrl) {
            this.mBaseUrl = baseUrl;
            return this;
        }

        public Builder setTrainApiUrl(String trainApiUrl) {
            this.mTrainApiUrl = trainApiUrl;
            return this;
        }

        public Builder setEnvironment(ProtocolConstant.ENV_TYPE environment) {
            this.mEnvironment = environment;
            return this;
        }

        /**
         * Writes the builder's current values onto the target. Later builder changes do not affect
         * a platform that is already built.
         */
        private void apply(TrainCertificationPlatform platform) {
            platform.mAppKey = mAppKey;
            platform.mBaseUrl = mBaseUrl;
            platform.mTrainApiUrl = mTrainApiUrl;
            platform.mEnvironment = mEnvironment;
        }

        /**
         * Each call returns a new instance, so one builder can produce several platforms.
         */
        public TrainCertificationPlatform build() {
            TrainCertificationPlatform platform = new TrainCertificationPlatform();
            this.apply(platform);
            return platform;
        }
    }

}
