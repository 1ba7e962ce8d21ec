/*
 * Holds the component id and channel name that scope configuration lookups, plus the property key
 * for each backend host. For every URL it resolves, ExpDataConfig passes the first two and one key
 * to EleConfigPropertyUtils.getServerHost.
 */
package com.nd.ele.android.exp.data.common;

/**
 * 接口服务参数
 */
public class ServiceKeys {

    /**
     * These two identify this component's configuration block and are the same for every host
     * lookup.
     */
    public final static String  CHANNEL_NAME = "examplayer";
    public final static String  COMPONENT_ID = "com.nd.sdp.component.elearning-exam-player";

    /**
     * Key values must match the configured property names character for character, so constants
     * may be renamed but the strings must not change.
     */
    public final static String  PK_HOST="pkApiHost";
    public final static String  PERIOD_HOST="perodicExamApiHost";
    public final static String  ONLINE_EXAM_Gateway_HOST="onlineExamGatewayHost";
    public final static String  ONLINE_EXAM_API_HOST="onlineExamHost";
    public final static String  EXAM_HOST="examHost";
    public final static String  ANSWER_HOST="answerApiHost";
    public final static String  MARK_HOST="markApiHost";

    /**
     * Each gateway has its own key, separate from the matching API key, for example PK_HOST versus
     * PK_GATEWAY_HOST.
     */
    public final static String  PK_GATEWAY_HOST="pkHost";
    public final static String  PERIOD_Gateway_HOST="perodicExamGateawayHost";
    public final static String  RESOURCE_GATEWAY_HOST="resourceGatewayHost";
    public final static String  ANSWER_GATEWAY_HOST="answerGatewayHost";
    public final static String  WQ_GATEWAY_HOST="wqGatewayHost";

    public final static String  ABILITY_GATEWAY_HOST="abilityGatewayHost";

    public final static String  ABILITY_API_HOST="abilityApiHost";

    public final static String  WQ_API_HOST="wqApiHost";

    /**
     * 习题课程接口地址
     */
    public final static String  EXERCISE_COURSE_HOST="exerciseCourseApiHost";

    public final static String  ELEARNING_GATEWAY_HOST="elearningGatewayHost";

    public final static String  QUESTIONNAIRE_GATEWAY_HOST="questionnaireGatewayHost";
    public final static String  CHANNEL_API_HOST="channelApiHost";
    public final static String  QUESTIONNAIRE_SERVICE_HOST="questionnaireServiceHost";
    public static final String OFFLINE_EXAM_API_HOST = "offlineExamApiHost";
    public static final String OFFLINE_EXAM_GATEWAY_HOST = "offlineExamGatewayHost";
    public static final String ATTENDENCE_GATEWAY_HOST = "attendenceGatewayHost";
}
