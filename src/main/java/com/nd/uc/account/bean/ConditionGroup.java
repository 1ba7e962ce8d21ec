package com.nd.uc.account.bean;

/**
 * 筛选条件分组<br>
 */
public interface ConditionGroup {
    String getGroupId();

    String getGroupName();

    int getGroupType();

    long getInstId();

    int getConditionVisibleStatue();
}

