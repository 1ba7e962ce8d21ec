/*
 * Holds only compile-time string constants, grouped into nested static classes: event names for
 * sending and for receiving, as their comments describe, plus a set of key strings. No state or
 * methods exist, so callers simply reference these values, and any rename must keep the string
 * literals unchanged, since other code compares against the literals rather than the Java names.
 */
package com.nd.ele.android.exp.container.common.event;

/**
 * 测验考试组件相关sdp事件定义
 */
public class ContainerSdpEvents {
    /**
     * 发送事件
     */
    public static class SendEventName {
        /**
         * 创建页面-断点习题-创建作答session
         */
        public static final String BUSINESSCOURSE_BREAKPOINT_EXERCISE_CREATE_SESSION =
                "businesscourse_breakpoint_exercise_create_session";
        /**
         * 断点习题完成
         */
        public static final String BUSINESSCOURSE_BREAKPOINT_EXERCISE_FINISH = "businesscourse_breakpoint_exercise_finish";
        /**
         * 退出
         */
        public static final String COMPLIANCE_EXIT = "compliance_exit";
        /**
         * 交卷成功时通知课程
         */
        public static final String COMPLIANCE_SUBMIT_PAPER_SUCCESS = "compliance_submit_paper_success";
    }

    /**
     * Key strings, each the lowercase form of its constant name, so a new key can follow that same
     * pattern.
     */
    public static class Key {
        public static final String IS_SUCCESS = "is_success";
        public static final String MESSAGE = "message";
        public static final String USER_LATEST_ANSWER_TIME = "user_latest_answer_time";
        public static final String SESSION_ID = "session_id";
        public static final String RESULT = "result";
        public static final String ERROR_MESSAGE = "error_message";
    }

    public static class Value {

    }

    /**
     * 接收事件
     */
    public static class ReceiverEventName {
        /**
         * 断点习题-练习结果
         */
        public static final String BUSINESSCOURSE_BREAKPOINT_EXERCISE_RESULT = "businesscourse_breakpoint_exercise_result";
        /**
         * 断点习题-session-练习结果
         */
        public static final String BUSINESSCOURSE_BREAKPOINT_EXERCISE_SESSION_RESULT = "businesscourse_breakpoint_exercise_session_result";
    }
}
