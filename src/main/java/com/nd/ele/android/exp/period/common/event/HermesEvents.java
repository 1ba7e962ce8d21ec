/*
 * Holds the string names of events that the period exam screens send and receive. They cover
 * refreshing pages and lists, expanding the app bar or scrolling to the top, showing payment and
 * buy options, and closing prepare, answer-mode and detail pages. Each constant is only a name, so
 * a sender and a receiver must use the same value to reach each other.
 */
package com.nd.ele.android.exp.period.common.event;

public class HermesEvents {
    /**
     * Some names use dot-separated prefixes and others use underscores, so each value has to be
     * copied exactly and cannot be rebuilt from a pattern.
     */
    public static final String REFRESH_PREPARE_FRAGMENT = "ele.exp.ped.refresh_prepare_fragment";
    public static final String EVENT_REFRESH_ROOM_LIST = "ele_exp_ped_refresh_room_list";
    public static final String EVENT_SHOW_STATUS_PICKER = "ele_exp_ped_show_status_picker";
    public static final String ON_PREPARE_SHOW_CURRENT_RESULT = "ele.exp.ped.ON_PREPARE_SHOW_CURRENT_RESULT";
    public static final String ON_EXAM_CTF_APPLICABLE = "ele.exp.ped.ON_EXAM_CTF_APPLICABLE";
    public static final String ON_EXAM_COMPLETE_CLOSE_PREPARE = "ele.exp.ped.ON_EXAM_COMPLETE_CLOSE_PREPARE";

    public static final String EVENT_SET_APP_BAR_EXPENDED = "ele_exp_ped_set_app_bar_expended";//设置 AppBar 是否展开
    public static final String ON_EXAM_SCROLL_TO_TOP = "ele.exp.ped.ON_EXAM_SCROLL_TO_TOP";//考试滚动至顶部
    public static final String EVENT_FINISH_ROOM_DETAIL = "ele_exp_ped_finish_room_detail";
    /**
     * Uses the ele_exp_core_ prefix instead of ele_exp_ped_, like the AI and answer-mode names
     * below.
     */
    public static final String EVENT_DISMISS_SKIP_PREPARE_PAGE = "ele_exp_core_dismiss_skip_prepare_page";
    public static final String EVENT_IS_SHOW_PAY_INFO = "ele.exp.ped.isShowPayInfo";//是否显示付款
    public static final String EVENT_IS_SHOW_BUY_BTN = "ele.exp.ped.isShowBuyBtn";//是否显示购买按钮
    /**
     * Has no module prefix, unlike every other name in this class.
     */
    public static final String EVENT_EXAM_SESSION_RESULT = "event_exam_session_result";//考试session的结果
    public static final String EVENT_AI_LAST_TIME_NOT_SHOW_ANYMORE = "ele_exp_core_ai_last_time_not_show_anymore";
    public static final String EVENT_AI_GO_TO_EXAM = "ele_exp_core_ai_go_to_exam";
    public static final String EVENT_AI_FINISH_CURRENT_PAGE = "ele_exp_core_ai_finish_current_page";
    public static final String EVENT_AI_FINISH_ONLINE_EXAM_PREPARE = "ele_exp_core_ai_finish_online_exam_prepare";
    public static final String EVENT_AI_FINISH_ONLINE_EXAM_PREPARE_COUNT_DOWN = "ele_exp_core_ai_finish_online_exam_prepare_count_down";
    public static final String EVENT_GO_ANSWER_RESPONSE_MODE = "ele_exp_core_go_answer_response_mode_page";
    public static final String EVENT_DISMISS_SKIP_ANSWER_MODE_PAGE = "ele_exp_core_dismiss_answer_mode_page";
    public static final String EVENT_REFRESH_OFFLINE_EXAM_DETAIL = "ele_exp_ped_refresh_offline_exam_detail";//刷新线下考试详情数据
    public static final String EVENT_AFTER_REFRESH_OFFLINE_EXAM_DETAIL = "ele_exp_ped_after_refresh_offline_exam_detail";//刷新线下考试详情数据完成
    public static final String EVENT_STATUS_PICKER_DISMISS = "ele_exp_ped_status_picker_dismiss";//关闭
}
