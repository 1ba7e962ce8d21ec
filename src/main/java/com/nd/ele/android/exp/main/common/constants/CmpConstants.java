/*
 * Holds the string keys and codes that the component and its callers must agree on. PageName gives
 * the page names, Param gives the keys for values passed with a page, and Value gives integer
 * codes for an evaluation model. Callers compare these strings exactly as written, so changing any
 * text breaks every caller that still sends the old value. Keep each value unique within its group
 * unless two constants are meant to read the same entry.
 */
package com.nd.ele.android.exp.main.common.constants;

public class CmpConstants {

    /**
     * Page name values. Most of them are lower snake case, but one list page is named in camel
     * case, so new names cannot be derived from the constant names.
     */
    public static class PageName {

        /**
         * 页面。
         */

        public static final String SAMPLE_MAIN_TEST = "sample_main_test";
        /**
         * The value here matches the constant name in lower case, but that rule does not hold
         * across the whole group.
         */
        public static final String SAMPLE_WQ_TEST = "sample_wq_test";
        public static final String SAMPLE_PERIOD_TEST = "sample_period_test";

        //VR练习
        public static final String ASSIST_EXAMPLE = "assist_example";

        /*
         * 周期测试开始页
         * 作答页
         * 结果页
         */
        public static final String SAMPLE_PERIODIC_EXAM_LIST = "periodic_exam_list";

        /**
         * 作答页
         * 结果页
         */
        public static final String ONLINE_EXAM = "online_exam";
        public static final String OFFLINE_EXAM_NEW = "offline_exam_new";
        /**
         * OFFLINE_EXAM and OFFLINE_EXAM_NEW are separate page names, so each must be routed on its
         * own.
         */
        public static final String OFFLINE_EXAM = "offline_exam";
        public static final String EXAM_PREPARE = "exam_prepare";
        public static final String EXAM_RESULT = "exam_result";
        public static final String EXAM_SCORE_RESULT = "exam_score_result";
        /**
         * The value starts with "online_", which keeps it distinct from EXAM_SCORE_RESULT's
         * "exam_score_result".
         */
        public static final String ONLINE_EXAM_SCORE_RESULT = "online_exam_score_result";

        /*
         * 练习开始页
         * 作答页
         * 结果页
         */
        public static final String COMPLIANCE_SERIES_ANSWER = "compliance_series_answer";
        public static final String COMPLIANCE_SEQUENCE_EXERCISE_ANSWER = "compliance_sequence_exercise_answer";
        public static final String COMPLIANCE_QUICK_EXAM_ANSWER = "compliance_quick_exam_answer";
        public static final String BUSINESSCOURSE_BREAKPOINT_ANSWER = "businesscourse_breakpoint_answer";
        public static final String EXERCISE_COURSE_ANALYSE = "exercise_course_analyse";
        public static final String EXERCISE_COURSE_REFER = "exercise_course_refer";
        public static final String EXERCISE_COURSE_RESPONSE = "exercise_course_response";
        public static final String EXERCISE_COURSE_BRUSH = "exercise_course_brush";
        public static final String EXERCISE_PLAY = "exercise_play";
        public static final String EVALUATION = "evaluation";
        public static final String EVALUATION_ANALYSE = "evaluation_analyse";
        public static final String BARRIER_ANSWER = "barrier_answer";
        public static final String BARRIER_ANALYSE = "barrier_analyse";

        /**
         * 开始页
         * 作答页
         * 结果页面
         */
        public static final String ABILITY_RECORD = "ability_record";
        public static final String ABILITY_PREPARE = "ability_prepare";
        public static final String ABILITY_RESULT = "ability_result";
        /**
         * 开始页
         * 作答页
         * 结果页
         */
        public static final String PK_PREPARE = "pk_prepare";
        public static final String PK_CHALLENGE = "pk_challenge";
        public static final String PK_MATCH = "pk_match";
        public static final String PK_ANSWER = "pk_answer";
        public static final String PK_RESULT = "pk_result";

        /**
         * 开始页
         * 结果页
         */
        public static final String QUESTIIONNAIRE = "questionnaire_prepare";
        /**
         * The questionnaire prepare page above uses the value "questionnaire_prepare", not the
         * text of its constant name.
         */
        public static final String QUESTIONNAIRE_BASE_EDIT = "questionnaire_base_edit";
        public static final String QUESTIONNAIRE_RESULT = "questionnaire_result";
        /**
         * The value is "my_questionnaire_list", which differs from the constant name, so search by
         * the value when tracing callers.
         */
        public static final String QUESTIONNAIRE_MY_QUESTIONNAIRE = "my_questionnaire_list";
        public static final String QUESTIONNAIRE_TEST = "questionnaire_test";
        /**
         * The value is "pk_list" without the "sample_" prefix that the constant name carries.
         */
        public static final String SAMPLE_PK_LIST = "pk_list";

        public static final String GO_TO_EXAM = "go_to_exam";

        //卷子列表页
        public static final String WQ_lIST = "wrongList";
        //学生练习组卷页
        public static final String WQ_SET = "wq_set";
        /**
         * The list page above has the value "wrongList", while this online-exam list uses
         * "wq_online_exam_list"; they are different pages.
         */
        public static final String WQ_lIST_ONLINE_EXAM = "wq_online_exam_list";


    }

    /**
     * Keys for parameters that travel with a page request. Several keys share the same text, so
     * such constants read and write the same entry.
     */
    public static class Param {

        /**
         * Its value is usually one of the int codes in Value, judging by the shared "model"
         * naming.
         */
        public static final String MODEL = "model";

        /**
         * 参数
         */
        public static final String IS_SHOW_QA = "is_show_qa";
        public static final String COURSE_ID = "course_id";
        public static final String POSITION = "position";
        public static final String PASSED = "passed";
        public static final String ONLINE_EXAM_ID = "online_exam_id";
        public static final String OFFLINE_EXAM_ID = "offline_exam_id";
        public static final String PERIODIC_EXAM_ID = "periodic_exam_id";
        public static final String EXAM_ID = "exam_id";
        public static final String ABILITY_EXAM_ID = "ability_exam_id";
        public static final String PK_ID = "pk_id";
        public static final String PK_RECORD_ID = "pk_record_id";
        public static final String USER_ID = "user_id";
        public static final String RIVAL_ID = "rival_id";
        public static final String QUESTIONNAIRE_ID = "questionnaire_id";
        public static final String QUESTIONNAIRE_NAME = "questionnaire_name";
        public static final String MARK_CAN_DO = "mark_can_do";
        public static final String IS_FIRST_ANSWER = "is_first_answer";
        /**
         * 课程知识标签和主题知识标签
         */
        public static final String COURSE_TAG_STAT = "course_tag_stat";
        public static final String SUBJECT_TAG_STAT = "subject_tag_stat";
        /**
         * "type" is also the value of WQ_SET_TYPE, so a request that sets one also sets the other.
         */
        public static final String TYPE = "type";
        public static final String ID = "id";
        /**
         * "name" is also the value of WQ_LIST_TITLE_NEW, so a list title and a plain name cannot
         * be passed as separate entries.
         */
        public static final String NAME = "name";
        public static final String UUID = "uuid";
        public static final String SESSION_ID = "session_id";
        public static final String TAG_VALUE = "tag_value";
        public static final String TAG_TYPE = "tag_type";
        public static final String TAG_NAME = "tag_name";
        // 巩固练习段落巩固开始页，前置界面点击课程后到开始页显示状态参数
        public static final String SHOW_RESTART_BUTTON = "show_restart_button";

        public static final String USER_LATEST_ANSWER_TIME = "user_latest_answer_time";
        /**
         * The value drops the "end_" part of the constant name; callers must send
         * "time_warn_event".
         */
        public static final String END_TIME_WARN_EVENT = "time_warn_event";
        public static final String END_TIME_WARN_CONDITION = "time_warn_condition";
        public static final String SUBMIT_EVENT = "submit_event";
        public static final String DELAY_TIME = "delay_time";
        public static final String RESULT_CMP = "result_cmp";
        /**
         * The value is "teaching_material", without the "_tags" part of the constant name.
         */
        public static final String TEACHING_MATERIAL_TAGS = "teaching_material";
        /**
         * This is the only camel-case key in Param; the exact casing "tagFilter" must be kept.
         */
        public static final String TAG_FILTER = "tagFilter";
        public static final String IGNORE_AI_GUIDE = "ignore_ai_guide";
        /**
         * 问卷标题字段
         */
        public static final String WQ_LIST_TITLE = "exam_name";
        /**
         * 练习列表练习标题字段
         */
        public static final String WQ_LIST_TITLE_NEW = "name";

        /**
         * 查询错题集fragment类型
         */
        public static final String WQ_SET_TYPE = "type";

        public static final String QA_PARAM = "qa_param";
    }

    /**
     * Integer model codes, numbered 0 to 3 in the order declared; the Chinese heading marks them
     * as evaluation and pk modes.
     */
    public static class Value {

        /**
         * 能力评估--pk竞技
         */
        public static final int EVA_MODEL_MEMORY = 0;
        public static final int EVA_MODEL_SERIES = 1;
        public static final int EVA_MODEL_QUICK = 2;
        /**
         * As the highest code, 3 is the one a new mode would follow, so a new code should take 4
         * to keep all values distinct.
         */
        public static final int EVA_MODEL_EXAM = 3;
    }
}
