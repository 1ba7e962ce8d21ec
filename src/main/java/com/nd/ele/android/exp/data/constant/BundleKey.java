/*
 * String keys for passing values between screens, plus one numeric problem-type constant and one
 * route template.
 */
package com.nd.ele.android.exp.data.constant;

/**
 * 界面传参常量Key
 */
public class BundleKey {
    /**
     * 测验名称
     */
    public static final String EXAM_NAME = "exam_name";
    public static final String IS_LOCAL_MARK = "is_local_mark";
    /**
     * 是否显示分数
     */
    public static final String SHOW_SCORE = "show_score";
    /**
     * 业务类型
     */
    public static final String BUSINESS_TYPE = "business_type";
    /**
     * 考试记录ID
     */
    public static final String SESSION_ID = "session_id";
    /**
     * 是否跳过考试前准备页
     */
    public static final String IS_SKIP_PREPARE_PAGE = "is_skip_prepare_page";

    public static final String POSITION = "position";
    public static final int PROBLEM_TYPE_EXAMPLE = 32;
    /**
     * The %d is meant for String.format with an integer position; for example, position 3 gives a
     * route ending in position=3.
     */
    public static final String ASSIST_EXAMPLE = "cmp://com.nd.sdp.component.elearning-exam-player/assist_example?position=%d";
}
