/*
 * Defines the string constants that name events and the keys of their parameters. Key holds
 * parameter keys and Name holds event names. The values are matched as plain strings, so a change
 * must be made on the sending side and the receiving side alike.
 */
package com.nd.hy.android.lesson.core.event;

public class SdpEvents {

    /**
     * Several key values differ from their constant names. For example, CLASS_NAME is "className",
     * QA_PARAMS is "qa_param" and TOP_VIEW_CONTAINER_ID is "container_id". Match on the value, not
     * on the constant name.
     */
    public static class Key {
        public static final String PARAM_FRAGMENT_RESULT = "fragment_result";
        public static final String TOP_VIEW_CONTAINER_ID = "container_id";

        /** 商业课程ID */
        public static final String BUSINESS_COURSE_ID = "business_course_id";
        public static final String COURSE_ID = "course_id";
        public static final String CLASS_NAME = "className";
        public static final String UNLEARN_TIP = "unlearn_tip";
        /** 用户是否可以开始练习 */
        public static final String CAN_START_EXERCISE = "can_start_exercise";
        /** 用户学习进度 */
        public static final String USER_STUDY_PROGRESS = "user_study_progress";
        public static final String PARAM_PROGRESS = "progress";
        public static final String IS_SHOW_QA = "is_show_qa";
        public static final String QA_PARAMS = "qa_param";
        public static final String PARAM_LESSON_ID = "lesson_id";
        public static final String FRAGMENT_MANAGER = "fragment_manager";
        public static final String FRAGMENT_LAYOUT_ID = "fragment_layout_id";
        public static final String FRAGMENT_CONTAINER_ID = "fragment_container_id";
    }

    /**
     * Event names come in two styles. Most are dotted names such as
     * "com.nd.ele.exercise.AddLessonTopView", and a few are bare snake_case names such as
     * "event_get_businesscourse_progress". Each value must be used exactly as written here.
     */
    public static class Name {
        public static final String EVENT_ADD_LESSON_TOP_VIEW = "com.nd.ele.exercise.AddLessonTopView";
        public static final String EVENT_REMOVE_LESSON_TOP_VIEW = "com.nd.ele.exercise.RemoveLessonTopView";
        public static final String EVENT_REFRESH_TOP_VIEW = "com.nd.ele.exercise.RefreshTopView";
        /** 跟业务相关的通知事件 */
        public static final String EVENT_UPDATE_EXERCISE_UNLEARN_TIP = "com.nd.ele.exercise.updateUnLearnTip";

        public static final String EVENT_ADD_EXERCISE_TOP_VIEW_WITHOUT_BTN = "com.nd.ele.exercise.AddExerciseTopViewWithoutBtn";
        public static final String EVENT_GET_EXERICSE_KNOWLEDGE_FRAGMENT_CLASS = "com.nd.ele.exercise.GetKnowledgeFragmentClass";
        public static final String EVENT_GET_EXERICSE_CATALOG_FRAGMENT_CLASS = "com.nd.ele.exercise.GetCatalogFragmentClass";

        // 查询进度
        public static final String EVENT_GET_PROGRESS = "event_get_businesscourse_progress";
        // 直播 退出直播通知
        public static final String EVENT_ELE_LIVE_QUIT_PLAY = "event_ele_live_quit_play";

        /** 展示上课报告tab */
        public static final String SHOW_COURSE_EXERCISE_REPORT_TAB = "show_course_exercise_report_tab";
        /** 是否展示支付信息的事件 */
        public static final String EVENT_IS_SHOW_PAY_INFO = "com.nd.hy.android.lesson.isShowPayInfo";
        /** 获取智能做题Fragment */
        public static final String EVENT_GET_SMART_EXERCISE_FRAGMENT = "com.nd.ele.exercise.GetSmartExerciseFragment";
    }

}
