package com.nd.uc.account.bean;

/**
 * 筛选条件<br>
 */
public interface Condition {
    String getConditionCode();

    String getConditionName();

    int getConditionType();

    String getGroupId();

    long getInstId();
}

