package com.nd.ele.android.exp.questionnaire.common;

/**
 * EventBus事件Key
 */
public class EventBusKey {
    /**
     * 问卷编辑成功事件
     */
    public static final String EVENT_QUESTIONNAIRE_EDIT_SUCCESS = "ele_exp_questionnaier_edit_success";
}
