/*
 * Collects the event-name strings that parts of the study module exchange to request refreshes,
 * report count changes and start navigation. Senders and listeners match on the string value, not
 * the constant name, and several values differ from their names, such as EVENT_MYSTUDYREFRESH
 * holding event_mystudy_checking_show and EVENT_ON_STUDY_GO_STUDY holding ele_f_go_to_all_courses.
 */
package com.nd.hy.android.elearning.mystudy.base;

public class Events {

    //全部课程相关
    public static final String EVENT_MYSTUDYREFRESH = "event_mystudy_checking_show";

    //drawlayout 相关
    /**全部课程搜索按钮**/
    public static final String EVENT_OPEN_SEARCH_ITEM = "event_open_search_item";
    /**打开或关闭**/
    public static final String EVENT_ON_FILTER = "ele_my_study_event_on_filter";

    /**全部课程搜索按钮**/
    public static final String EVENT_SEARCH_MORE = "event_search_more";

    /**已完成课程相关**/
    public static final String EVENT_DEL_ITEM_KEYWORD_HISTORY = "event_del_item_keyword";

    /**任务模块,刷新任务**/
    public static final String EVENT_REFRESH_TASK = "EVENT_REFRESH_TASK";

    /**
     * These upper-case values equal their constant names, unlike most lower-case events in this
     * class.
     */
    public static final String EVENT_RANK_BACK = "EVENT_RANK_BACK";

    public static final String EVENT_MODULE_BACK = "EVENT_MODULE_BACK";

    public static final String EVENT_GET_STUDY_CENTER_FRAGMENT = "EVENT_GET_STUDY_CENTER_FRAGMENT";

    /**点击取消选课，进行卡片页面刷新**/
    public static final String EVENT_REFRESH_BY_CANCEL_ROLL = "event_refresh_by_cancel_roll";
    /**点击申请关闭选课，进行卡片页面刷新**/
    public static final String EVENT_REFRESH_REVIEW = "event_refresh_review";

    /**刷新关注计数**/
    public static final String EVENT_REFRESH_MY_STUDY_STATUS_COUNT ="event_refresh_my_study_status_count";

    //我的学习状态改变通知
    public static final String EVENT_ON_STUDY_STATUS_REQUIRE_COUNT_CHANGED = "event_on_study_status_require_count_changed";
    /**
     * The four count-change events share a prefix but are separate names, so a listener must
     * register for each one it needs.
     */
    public static final String EVENT_ON_STUDY_STATUS_STUDYING_COUNT_CHANGED = "event_on_study_status_studying_count_changed";
    public static final String EVENT_ON_STUDY_STATUS_FINISH_COUNT_CHANGED = "event_on_study_status_finish_count_changed";
    public static final String EVENT_ON_STUDY_STATUS_ENROLLING_COUNT_CHANGED = "event_on_study_status_enrolling_count_changed";

    //我的学习前往学习
    public static final String EVENT_ON_STUDY_GO_STUDY = "ele_f_go_to_all_courses";


    /**学习积分更新**/
    public static final String EVENT_ELE_STUDY_INTEGRAL_AMOUNT = "event_ele_study_integral_amount";
    /**学习积分更新**/
    public static final String EVENT_ELE_STUDY_INTEGRAL_MY_INTEG = "ele_study_integral_my_integ";
    /**卡片信息进行刷新**/
    public static final String EVENT_ELE_REINIT_CARD_DATA = "event_ele_reinit_card_data";
}
