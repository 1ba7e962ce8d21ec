/*
 * String constants shared by the exercise player: a key for an initialization event, a file URL
 * for an HTML page bundled in the app's assets, a question type, and a parameter key.
 */
package com.nd.sdp.courseware.exercisemaster.constant;

public class Constants {

    /**
     * JS透传动态注册事件
     */
    public static final String KEY_REGISTER_EVENT_INIT_AI = "init_ai";
    /**
     * 精品课本地代码
     */
    public static final String URL_MASTER_ONLINE = "file:///android_asset/com.nd.sdp.courseware.exercise/mobile-play-access.html";

    /**
     * 录音题目类型
     */
    public static final String QUESTION_TYPE_ND_ORAL = "nd_oral";

    /**
     * ReceiveAnswerChanged页的入参
     */
    public static final String KEY_ANSWER_CHANGE_PARAM = "questionId";
}
