/*
 * Resolves the base URL of every backend service once, in a lazily created singleton, and exposes
 * each through a getter. The first getInstance call runs the private constructor, which calls init
 * with the ids from ServiceKeys. init asks EleConfigPropertyUtils for each host by key and
 * substitutes a built-in default whenever the answer is null or empty. No setters exist, so URLs
 * stay fixed for the life of the process, and configuration changes made after the first call are
 * not seen.
 */
package com.nd.ele.android.exp.data.config;

import android.text.TextUtils;

import com.nd.ele.android.exp.data.common.ServiceKeys;
import com.nd.hy.android.frame.utils.EleConfigPropertyUtils;

public class ExpDataConfig {

    /**
     * volatile makes a fully constructed instance visible to other threads once the reference is
     * published, which the unsynchronized first check in getInstance relies on.
     */
    private static volatile ExpDataConfig sInstance;


    /**
     * Fields are written only in init, which runs from the constructor, so they do not change
     * after getInstance returns.
     */
    private String mPkUrl;
    private String mPeriodUrl;
    private String mOnlineExamApiUrl;
    private String mExamUrl;
    private String mAnswerUrl;
    private String mMarkUrl;
    private String mResourceUrl;
    private String mPkGatewayUrl;
    private String mPeriodGatewayUrl;
    private String mAnswerGatewayUrl;
    private String mExerciseCourseApiUrl;
    private String mAbilityGatewayApiUrl;
    private String mAbilityApiUrl;
    private String mWqApiUrl;
    private String mWqGatewayUrl;
    private String mOnlineExamGatewayUrl;

    private String mElearningGatewayUrl;

    private String mQuestionnaireGatewayApiUrl;
    private String mChannelApiUrl;
    private String mQuestionnaireServiceApiUrl;

    /**
     * 公共练习线下模式api
     */
    private String mOfflineExamApiUrl;
    /**
     * 公共练习线下模式gateaway
     */
    private String mOfflineExamGatewayApiUrl;

    /**
     * 线下签到
     */
    private String mAttendenceGatewayUrl;

    /**
     * Private, so getInstance is the only way in; all lookups happen here, so the first caller
     * pays for them.
     */
    private ExpDataConfig() {
        init(ServiceKeys.COMPONENT_ID, ServiceKeys.CHANNEL_NAME);
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each building one, so init runs once.
     */
    public static ExpDataConfig getInstance() {
        if (sInstance == null) {
            synchronized (ExpDataConfig.class) {
                if (sInstance == null) {
                    sInstance = new ExpDataConfig();
                }
            }
        }
        return sInstance;

    }

    /**
     * Getters return the stored value with no further lookup. After init every field is non-null
     * and non-empty, because each empty lookup result is replaced by its default.
     */
    public String getPkUrl() {
        return mPkUrl;
    }

    public String getPkGatewayUrl() {
        return mPkGatewayUrl;
    }

    public String getPeriodUrl() {
        return mPeriodUrl;
    }

    public String getPeriodGatewayUrl() {
        return mPeriodGatewayUrl;
    }

    public String getOnlineExamGatewayUrl() {
        return mOnlineExamGatewayUrl;
    }

    public String getOnlineExamApiUrl() {
        return mOnlineExamApiUrl;
    }

    public String getExamUrl() {
        return mExamUrl;
    }

    /**
     * Backed by the resource gateway key; there is no separate resource API key.
     */
    public String getResourceUrl() {
        return mResourceUrl;
    }

    public String getAnswerUrl() {
        return mAnswerUrl;
    }

    public String getAnswerGatewayUrl() {
        return mAnswerGatewayUrl;
    }

    public String getMarkUrl() {
        return mMarkUrl;
    }

    public String getWqApiUrl() {
        return mWqApiUrl;
    }

    public String getWqGatewayUrl() {
        return mWqGatewayUrl;
    }

    public String getExerciseCourseApiUrl() {
        return mExerciseCourseApiUrl;
    }

    public String getAbilityGatewayApiUrl() {
        return mAbilityGatewayApiUrl;
    }

    public String getAbilityApiUrl() {
        return mAbilityApiUrl;
    }

    public String getElearningGatewayUrl() {
        return mElearningGatewayUrl;
    }

    public String getQuestionnaireGatewayApiUrl() {
        return mQuestionnaireGatewayApiUrl;
    }

    public String getChannelApiUrl() {
        return mChannelApiUrl;
    }

    public String getQuestionnaireServiceApiUrl() {
        return mQuestionnaireServiceApiUrl;
    }

    public String getOfflineExamGatewayApiUrl() {
        return mOfflineExamGatewayApiUrl;
    }

    public String getOfflineExamApiUrl() {
        return mOfflineExamApiUrl;
    }

    public String getAttendenceGatewayUrl() {
        return mAttendenceGatewayUrl;
    }

    /**
     * Each block follows one pattern: look up the key under componentId and channelName, then fall
     * back if TextUtils.isEmpty reports null or "". Configured values are stored as given, with no
     * trimming or slash handling.
     */
    private void init(String componentId, String channelName) {

        /**
         * PK接口地址
         */
        mPkUrl = EleConfigPropertyUtils.getServerHost(componentId, channelName, ServiceKeys.PK_HOST);
        if (TextUtils.isEmpty(mPkUrl)) {
            mPkUrl = "https://elearning-pk-api.service.example";
        }
        /**
         * PK GateWay
         */
        mPkGatewayUrl = EleConfigPropertyUtils.getServerHost(componentId, channelName, ServiceKeys.PK_GATEWAY_HOST);
        if (TextUtils.isEmpty(mPkGatewayUrl)) {
            mPkGatewayUrl = "https://elearning-pk-gateway.service.example";
        }

        /**
         * 阶段性考试API地址
         */
        mPeriodUrl = EleConfigPropertyUtils.getServerHost(componentId, channelName, ServiceKeys.PERIOD_HOST);
        if (TextUtils.isEmpty(mPeriodUrl)) {
            // Some defaults end in "/" (period API, exam, exercise course, both ability hosts,
            // questionnaire gateway) and the rest do not, so code that joins paths onto these URLs
            // sees both forms.
            mPeriodUrl = "https://elearning-periodicexam-api.service.example/";
        }
        // The period gateway key is looked up on its own; an API value does not fill in a missing
        // gateway value, nor the reverse.
        mPeriodGatewayUrl = EleConfigPropertyUtils.getServerHost(componentId, channelName, ServiceKeys.PERIOD_Gateway_HOST);
        if (TextUtils.isEmpty(mPeriodGatewayUrl)) {
            mPeriodGatewayUrl = "https://elearning-periodicexam-gateway.service.example";
        }


        /**
         * 在线考试地址
         */
        mOnlineExamGatewayUrl = EleConfigPropertyUtils.getServerHost(componentId, channelName, ServiceKeys.ONLINE_EXAM_Gateway_HOST);
        if (TextUtils.isEmpty(mOnlineExamGatewayUrl)) {
            mOnlineExamGatewayUrl = "https://elearning-onlineexam-gateway.service.example";
        }

        /**
         * 在线考试API地址
         */
        mOnlineExamApiUrl = EleConfigPropertyUtils.getServerHost(componentId, channelName, ServiceKeys.ONLINE_EXAM_API_HOST);
        if (TextUtils.isEmpty(mOnlineExamApiUrl)) {
            mOnlineExamApiUrl = "https://elearning-onlineexam-api.service.example";
        }

        /**
         * 考试API地址
         */
        mExamUrl = EleConfigPropertyUtils.getServerHost(componentId, channelName, ServiceKeys.EXAM_HOST);
        if (TextUtils.isEmpty(mExamUrl)) {
            mExamUrl = "https://elearning-exam-api.service.example/";
        }

        // The resource host comes from the gateway key, so there is only one resource URL.
        mResourceUrl = EleConfigPropertyUtils.getServerHost(componentId, channelName, ServiceKeys.RESOURCE_GATEWAY_HOST);
        if (TextUtils.isEmpty(mResourceUrl)) {
            mResourceUrl = "https://resource-gateway.service.example";
        }
        mAnswerUrl = EleConfigPropertyUtils.getServerHost(componentId, channelName, ServiceKeys.ANSWER_HOST);
        if (TextUtils.isEmpty(mAnswerUrl)) {
            mAnswerUrl = "https://elearning-answer-api.service.example";
        }

        mAnswerGatewayUrl = EleConfigPropertyUtils.getServerHost(componentId, channelName, ServiceKeys.ANSWER_GATEWAY_HOST);
        if (TextUtils.isEmpty(mAnswerGatewayUrl)) {
            mAnswerGatewayUrl = "https://elearning-answer-gateway.service.example";
        }
        mMarkUrl = EleConfigPropertyUtils.getServerHost(componentId, channelName, ServiceKeys.MARK_HOST);
        if (TextUtils.isEmpty(mMarkUrl)) {
            mMarkUrl = "https://elearning-mark-api.service.example";
        }

        // The Wq API and gateway hosts are resolved from separate keys with separate defaults.
        mWqApiUrl = EleConfigPropertyUtils.getServerHost(componentId, channelName, ServiceKeys.WQ_API_HOST);
        if (TextUtils.isEmpty(mWqApiUrl)) {
            mWqApiUrl = "https://wrong-question-api.service.example";
        }

        mWqGatewayUrl = EleConfigPropertyUtils.getServerHost(componentId, channelName, ServiceKeys.WQ_GATEWAY_HOST);
        if (TextUtils.isEmpty(mWqGatewayUrl)) {
            mWqGatewayUrl = "https://wrong-question-gateway.service.example";
        }
        /**
         * 习题课程接口地址
         */
        mExerciseCourseApiUrl = EleConfigPropertyUtils.getServerHost(componentId, channelName, ServiceKeys.EXERCISE_COURSE_HOST);
        if (TextUtils.isEmpty(mExerciseCourseApiUrl)) {
            mExerciseCourseApiUrl = "https://elearning-course-exercise-api.service.example/";
        }
        /**
         * 能力测评GateWay
         */
        mAbilityGatewayApiUrl = EleConfigPropertyUtils.getServerHost(componentId, channelName, ServiceKeys.ABILITY_GATEWAY_HOST);
        if (TextUtils.isEmpty(mAbilityGatewayApiUrl)) {
            mAbilityGatewayApiUrl = "https://ability-exam-gateway.service.example/";
        }
        /**
         * 能力测评Api
         */
        mAbilityApiUrl = EleConfigPropertyUtils.getServerHost(componentId, channelName, ServiceKeys.ABILITY_API_HOST);
        if (TextUtils.isEmpty(mAbilityApiUrl)) {
            mAbilityApiUrl = "https://ability-exam-api.service.example/";
        }
        /**
         * eLearningGateWay地址
         */
        mElearningGatewayUrl = EleConfigPropertyUtils.getServerHost(componentId, channelName, ServiceKeys.ELEARNING_GATEWAY_HOST);
        if (TextUtils.isEmpty(mElearningGatewayUrl)) {
            mElearningGatewayUrl = "https://elearning-service.service.example";
        }

        /**
         * 问卷网关地址
         */
        mQuestionnaireGatewayApiUrl = EleConfigPropertyUtils.getServerHost(componentId, channelName, ServiceKeys.QUESTIONNAIRE_GATEWAY_HOST);
        if (TextUtils.isEmpty(mQuestionnaireGatewayApiUrl)) {
            mQuestionnaireGatewayApiUrl = "https://questionnaire-gateway.service.example/";
        }

        /**
         * 频道服务地址
         */
        mChannelApiUrl = EleConfigPropertyUtils.getServerHost(componentId, channelName, ServiceKeys.CHANNEL_API_HOST);
        if (TextUtils.isEmpty(mChannelApiUrl)) {
            mChannelApiUrl = "https://auxo-channel-api.service.example";
        }

        /**
         * 问卷服务地址
         */
        mQuestionnaireServiceApiUrl = EleConfigPropertyUtils.getServerHost(componentId, channelName, ServiceKeys.QUESTIONNAIRE_SERVICE_HOST);
        if (TextUtils.isEmpty(mQuestionnaireServiceApiUrl)) {
            mQuestionnaireServiceApiUrl = "https://questionnaire-service.service.example";
        }

        // Here the gateway value is resolved before the API value, unlike the PK and period pairs.
        // The order has no effect, since the lookups are independent.
        mOfflineExamGatewayApiUrl = EleConfigPropertyUtils.getServerHost(componentId, channelName, ServiceKeys.OFFLINE_EXAM_GATEWAY_HOST);
        if (TextUtils.isEmpty(mOfflineExamGatewayApiUrl)) {
            mOfflineExamGatewayApiUrl = "https://elearning-offline-exam-gateway.service.example";
        }

        mOfflineExamApiUrl = EleConfigPropertyUtils.getServerHost(componentId, channelName, ServiceKeys.OFFLINE_EXAM_API_HOST);
        if (TextUtils.isEmpty(mOfflineExamApiUrl)) {
            mOfflineExamApiUrl = "https://elearning-offline-exam-api.service.example";
        }
        // Last lookup: once it returns, every field holds a non-empty value and the constructor
        // finishes.
        mAttendenceGatewayUrl = EleConfigPropertyUtils.getServerHost(componentId, channelName, ServiceKeys.ATTENDENCE_GATEWAY_HOST);
        if (TextUtils.isEmpty(mAttendenceGatewayUrl)) {
            mAttendenceGatewayUrl = "https://e-attendence-gateway.service.example";
        }
    }
}
