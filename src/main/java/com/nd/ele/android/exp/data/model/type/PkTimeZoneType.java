package com.nd.ele.android.exp.data.model.type;

import java.io.Serializable;

/**
 * pk时间状态
 */
public enum PkTimeZoneType implements Serializable {
    /**
     * 未开始
     */
    WAITING,
    /**
     * 进行中
     */
    JOIN,
    /**
     * 已结束
     */
    FINISH;
}
