/*
 * Groups string constants for cross-component events into four nested holders: names this module
 * listens for, names it sends, keys that label entries carried with events, and integer codes. The
 * classes hold no state and serve only as namespaces. Events and keys are matched by exact text,
 * so a renamed value breaks every sender or receiver still using the old string.
 */
package com.nd.ele.android.exp.core.common.event;

/**
 * sdp event
 */
public class ExpSdpEvents {

    /**
     * Naming styles vary here (lowercase with underscores, all upper case, module prefixes), so
     * each name must be copied exactly rather than built from a pattern.
     */
    public static class ReceiverEventName{
        /**
         * 用户登出
         */
        public static final String EVENT_UC_LOGOUT_SUCCESS = "uc_on_logout";
        public static final String EVENT_UC_LOGIN_SUCCESS = "uc_on_login_success";
        public static final String EVENT_EXAM_CTF_APPLICABLE = "EVENT_EXAM_CTF_APPLICABLE";
        /**
         * 考试页滚动到顶部
         */
        public static final String EVENT_EXAM_SCROLL_TO_TOP="EVENT_EXAM_SCROLL_TO_TOP";
        public static final String USER_EXAM_SESSION_RESULT = "user_exam_session_result";

        /**
         * 显示题目播放器
         */
        public static final String SHOW_QUIZ_PLAYER_VIEW = "show_quiz_player_view";

        public static final String ELENROLL_STATE_CHANGE = "ELENROLL_STATE_CHANGE";
        public static final String ELENROLL_IS_SHOW_PAY_INFO = "ELENROLL_IS_SHOW_PAY_INFO";
        public static final String ELENROLL_SHOW_BUY_BTN = "ELENROLL_SHOW_BUY_BTN";

        /**
         * WQ
         * 选择错题原因dialog
         */
        public static final String WQ_SHOW_REASON_SELECTION_DIALOG = "WQ_SHOW_REASON_SELECTION_DIALOG";

        /**
         * AI_FINISH_ONLINE_EXAM_PREPARE_COUNT_DOWN and AI_FINISH_ONLINE_EXAM_PREPARE below differ
         * only by the count-down suffix in their values, so they are separate events and must not
         * be confused.
         */
        public static final String AI_GO_TO_EXAM = "ele_exp_core_ai_go_to_exam";   //立刻考试
        public static final String AI_FINISH_ONLINE_EXAM_PREPARE_COUNT_DOWN = "ele_exp_core_finish_online_exam_prepare_count_down";   //结束倒计时
        public static final String AI_LAST_TIME_NOT_SHOW_ANYMORE = "ele_exp_core_ai_last_time_not_show_anymore";
        public static final String AI_FINISH_ONLINE_EXAM_PREPARE = "ele_exp_core_finish_online_exam_prepare";
        public static final String AI_FINISH_CURRENT_PAGE = "ele_exp_core_finish_current_page";   //结束当前页面
        public static final String QUESTIONNAIRE_EDIT_SUCCESS = "ele_exp_questionnaier_edit_success";
    }
    /**
     * Names this module emits. QUESTION_TRAINING_RECEIVE_MESSAGE shares its constant name with a
     * Key entry but has a different value, so the two must not be swapped.
     */
    public static class SendEventName{
        /**
         * 答题页答题结果提交成功后的通知
         */
        public static final String SUBMIT_SUCCESS = "ele_exp_core_submit_success";
        /**
         * 通知成长档案measureFragment销毁
         */
        public static final String ON_MEASURE_FINISH = "ele.measure.ON_MEASURE_FINISH";
        /**
         * 加载题目
         */
        public static final String PARTICLE_LOAD_QUIZ = "particle_load_quiz";

        /**
         * 口语训练类 请求数据
         */
        public static final String REQUEST_ORAL_TRAINING_DATA_CALLBACK = "requestOralTrainingDataCallback";

        /**
         * 口语训练类 请求口语服务的http配置
         */
        public static final String REQUEST_ORAL_TRAINING_CONFIGS_CALLBACK = "requestOralTrainingConfigsCallback";

        /**
         * 口语训练类 提交答案
         */
        public static final String SUBMIT_ORAL_TRAINING_ANSWERS_CALLBACK = "submitOralTrainingAnswersCallback";

        /**
         * 口语训练类 分析
         */
        public static final String REQUEST_ORAL_TRAINING_ANALYSIS_CALLBACK = "requestOralTrainingAnalysisCallback";

        public static final String QUESTION_TRAINING_RECEIVE_MESSAGE = "com.nd.sdp.component.questiontraining.receive_message";
    }

    /**
     * Keys label the entries carried alongside events, so they are separate from event names even
     * where they look alike. Several are generic words such as type, value and code, and each must
     * match the other side's spelling exactly.
     */
    public static class Key {
        public static final String FL_CONTAINER = "fl_container";
        /**
         * ctf 显示弹窗 showDialog
         */
        public static final String SHOW_DIALOG = "showDialog";
        /**
         * 考试场次ID
         */
        public static final String PERIODIC_EXAM_ID  = "periodic_exam_id";
        /**
         * 考试ID
         */
        public static final String ONLINE_EXAM_ID  = "online_exam_id";

        /**
         * 用户ID
         */
        public static final String USER_ID  = "user_id";
        /**
         * 用户答案
         */
        public static final String USER_ANSWER  = "user_answer";
        public static final String BUSINESS_ID  = "business_id";
        public static final String JSON_DATA = "json_data";

        public static final String SESSION_ID = "session_id";

        public static final String TYPE = "type";

        public static final String VALUE = "value";
        public static final String HASH_CODE = "hash_code";
        public static final String CODE = "code";

        /**
         * 问答训练接收消息key
         */
        public static final String QUESTION_TRAINING_RECEIVE_MESSAGE = "key_question_training_receive_message";
        /**
         * 问答训练发送消息的key
         */
        public static final String QUESTION_TRAINING_SEND_MESSAGE = "key_question_training_send_message";
        public static final String TIME = "time";
        /**
         * 最新一道题作答的时间
         */
        public static final String LATEST_ANSWER_TIME = "latest_answer_time";
        public static final String QUESTION= "question";

        /**
         * Together with SHOW_DIALOG, this is one of the camel-case values in this group, so it
         * cannot be derived from the constant name by lowercasing.
         */
        public static final String IS_SUCCESS= "isSuccess";

        public static final String KEY_ELENROLL_IS_SHOW_PAY_INFO = "KEY_ELENROLL_IS_SHOW_PAY_INFO";
        /**
         * 错题集
         */
        public static final String WQ_FRAGMENTMANAGER= "WQ_FRAGMENTMANAGER";
        public static final String WQ_GET_WQ_ID= "WQ_GET_WQ_ID";
        public static final String WQ_REASON_ID= "WQ_REASON_ID";
        public static final String WQ_SELECTED_REASON= "WQ_SELECTED_REASON";
    }

    /**
     * EXIT is 1 and SUBMIT is 2, so a receiver tells the two outcomes apart by equality. Any new
     * code needs a value that is not already used.
     */
    public static class Value{
        /**
         * 退出状态
         */
        public static final int EXIT = 1;
        /**
         * 提交状态
         */
        public static final int SUBMIT = 2;
    }
}
