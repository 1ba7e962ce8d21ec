package com.nd.sdp.android.common.ui.entity;

/**
 * 基础实体
 */
public interface BaseEntity {
    /**
     * 需要排序的字段
     */
    String getIndexField();
}
