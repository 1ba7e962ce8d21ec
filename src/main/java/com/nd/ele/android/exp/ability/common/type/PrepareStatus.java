package com.nd.ele.android.exp.ability.common.type;

/**
 * 活动详情头部布局状态枚举
 */

public enum PrepareStatus {
    UN_START, // 没有活动状态（还没预备 失败 完成 都是统一没有状态的未开始）
    STARTING, // 正在加载
    SUCCESS, // 加载成功
    ERROR // 加载异常
}
