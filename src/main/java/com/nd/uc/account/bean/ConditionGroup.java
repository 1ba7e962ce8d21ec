package com.nd.uc.account.bean;

/**
 * 查询条件分组
 */
public interface ConditionGroup {
    String getGroupId();

    String getGroupName();

    int getGroupType();

    long getInstId();

    int getConditionVisibleStatue();
}
