package com.nd.uc.account.bean;

/**
 * 查询条件
 */
public interface Condition {
    String getConditionCode();

    String getConditionName();

    int getConditionType();

    String getGroupId();

    long getInstId();
}
