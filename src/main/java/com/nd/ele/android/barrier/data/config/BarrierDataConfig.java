/*
 * Lazily created singleton that resolves four service base URLs once, in its private constructor,
 * from the barrier component's configured server hosts. It falls back to built-in defaults when a
 * lookup returns empty. Callers read the URLs through plain getters, and since init runs only at
 * construction, later configuration changes are not picked up.
 */
package com.nd.ele.android.barrier.data.config;

import android.text.TextUtils;

import com.nd.ele.android.barrier.data.common.ServiceKeys;
import com.nd.hy.android.frame.utils.EleConfigPropertyUtils;

public class BarrierDataConfig {

    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly constructed
     * instance to another thread.
     */
    private static volatile BarrierDataConfig sInstance;

    private BarrierDataConfig() {
        init(ServiceKeys.COMPONENT_ID);
    }

    public static BarrierDataConfig getInstance() {
        if (sInstance == null) {
            synchronized (BarrierDataConfig.class) {
                if (sInstance == null) {
                    sInstance = new BarrierDataConfig();
                }
            }
        }
        return sInstance;
    }

    private String mLevelGameGatewayUrl;
    private String mBusinessCourseGatewayUrl;
    private String mTrainGatewayUrl;
    private String mExamApiUrl;

    public String getLevelGameGatewayUrl() {
        return mLevelGameGatewayUrl;
    }

    public String getBusinessCourseGatewayUrl() {
        return mBusinessCourseGatewayUrl;
    }

    public String getTrainGatewayUrl() {
        return mTrainGatewayUrl;
    }

    public String getExamApiUrl() {
        return mExamApiUrl;
    }

    /**
     * Each URL is read by component id, channel and key: three use the barrier channel and the
     * exam URL uses the exam player channel. TextUtils.isEmpty treats null and an empty string
     * alike, so either one triggers the default.
     */
    private void init(String componentId) {
        mLevelGameGatewayUrl = EleConfigPropertyUtils.getServerHost(componentId, ServiceKeys.BARRIER_CHANNEL_NAME,
                ServiceKeys.LEVEL_GAME_GATEWAY);
        if (TextUtils.isEmpty(mLevelGameGatewayUrl)) {
            mLevelGameGatewayUrl = "https://levelgame-gateway.example";
        }

        mBusinessCourseGatewayUrl = EleConfigPropertyUtils.getServerHost(componentId,
                ServiceKeys.BARRIER_CHANNEL_NAME, ServiceKeys.BUSINESS_COURSE_GATEWAY);
        if (TextUtils.isEmpty(mBusinessCourseGatewayUrl)) {
            mBusinessCourseGatewayUrl = "http://business-course-gateway.example";
        }

        mTrainGatewayUrl = EleConfigPropertyUtils.getServerHost(componentId,
                ServiceKeys.BARRIER_CHANNEL_NAME, ServiceKeys.TRAIN_GATEWAY);
        if (TextUtils.isEmpty(mTrainGatewayUrl)) {
            mTrainGatewayUrl = "http://train-gateway.example";
        }

        mExamApiUrl = EleConfigPropertyUtils.getServerHost(componentId,
                ServiceKeys.EXAM_PLAYER_CHANNEL_NAME, ServiceKeys.EXAM_API);
        if (TextUtils.isEmpty(mExamApiUrl)) {
            mExamApiUrl = "http://exam-api.example";
        }
    }
}
