/*
 * String keys for the wrong-question module's EventBus events; whoever posts an event and whoever
 * listens for it must use the same constant, so changing a value breaks that match. Every value
 * starts with "ele_exp_wq_event_", which keeps these keys apart from keys used by other modules
 * that share the bus.
 */
package com.nd.ele.android.exp.wq.utils;

/**
 * EventBus处理EventType时的key
 *
 */
public interface EventBusKey {
    /**
     * 刷新错题详情的错题总数
     */
    String EVENT_REFRESH_WQ_DETAIL_TOTAL = "ele_exp_wq_event_refresh_total";

    /**
     * 添加用户标签
     */
    String EVENT_ADD_USER_TAG = "ele_exp_wq_event_add_user_tag";

    /**
     * 编辑用户标签
     */
    String EVENT_EDIT_USER_TAG = "ele_exp_wq_event_edit_user_tag";

    /**
     * Key for a refresh of the whole user tag list, separate from the add and edit keys above, so
     * listeners can tell a full reload from a single change.
     */
    String EVENT_REFRESH_USER_TAGS = "ele_exp_wq_event_refresh_user_tags";

    /**
     * 自定义标签已被删除的通知
     */
    String EVENT_CUSTOM_TAG_DELETED = "ele_exp_wq_event_custom_tag_deleted";

    /**
     * 在选择错题原因界面时，通知返回
     */
    String EVENT_SELECT_REASON_BACK = "ele_exp_wq_event_select_reason_back";

    /**
     * 筛选目录变更时进行刷新
     */
    String EVENT_REFRESH_FILTER_CATALOGUE = "ele_exp_wq_event_refresh_filter_catalogue";

    /**
     * 筛选内容变更时进行刷新
     */
    String EVENT_REFRESH_FILTER_CONDITION = "ele_exp_wq_event_refresh_filter_condition";

    /**
     * 筛选自定义标签变更时进行刷新
     */
    String EVENT_REFRESH_FILTER_CUSTOM_TAG = "ele_exp_wq_event_refresh_filter_custom_tag";

    /**
     * 修改完错题原因后，在错题详情页刷新一下
     */
    String EVENT_EDIT_WRONG_REASON = "ele_exp_wq_event_edit_wrong_reason";

    /**
     * 添加错题原因后，在错题详情页刷新一下
     */
    String EVENT_ADD_WRONG_REASON = "ele_exp_wq_event_add_wrong_reason";

    /**
     * 关闭目录对话框
     */
    String EVENT_DISMISS_CATALOGUE_DIALOG = "ele_exp_wq_event_dismiss_catalogue_dialog";

    /**
     * 隐藏进度对话框
     */
    String EVENT_DISMISS_PROGRESS_DIALOG = "ele_exp_wq_event_dismiss_progress_dialog";

    /**
     * 刷新笔记
     */
    String EVENT_REFRESH_NOTE = "ele_exp_wq_event_refresh_note";

}
