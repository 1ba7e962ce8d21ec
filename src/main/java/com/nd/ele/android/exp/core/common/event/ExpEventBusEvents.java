package com.nd.ele.android.exp.core.common.event;

/**
 * EventBus 事件定义
 *
 */
public interface ExpEventBusEvents {

    /**
     * 本地多图上传，某图片上传状态发生了变化
     */
    String EVENT_ATTACHMENT_UPLOAD_STATE_CHANGED = "ele.exp.core.EVENT_ATTACHMENT_UPLOAD_STATE_CHANGED";

    /**
     * 收集用户题目
     */
    String EVENT_COLLECT_USER_QUESTIONS = "ele.exp.core.EVENT_COLLECT_USER_QUESTIONS";

    /**
     * 删除用户题目
     */
    String EVENT_DELETE_USER_QUESTIONS = "ele.exp.core.EVENT_DELETE_USER_QUESTIONS";

    /**
     * 上传倒计时
     */
    String EVENT_UPLOAD_COUNT_DOWN = "ele.exp.core.EVENT_UPLOAD_COUNT_DOWN";

    /**
     * 需要清理旧的试卷数据
     */
    String EVENT_NEED_CLEAR_OLD_DATA = "ele.exp.core.EVENT_NEED_CLEAR_OLD_DATA";


    /**
     * 上传后台任务数量发生变化
     */
    String EVENT_UPLOAD_TASK_COUNT_CHANGE = "ele.exp.core.EVENT_UPLOAD_TASK_COUNT_CHANGE";
}
