package com.nd.uc.account.bean;

import java.util.List;

/**
 * 自定义分组
 */
public interface CustomGroup {
    String getGroupId();

    String getGroupName();

    int getGroupType();

    long getInstId();

    int getEnableStatus();

    String getRemark();

    int getDataCount();

    List<Long> getDataIds();
}
