package com.nd.uc.account.bean;

/**
 * 行政区域
 */
public interface Area {
    String getAreaCode();

    String getAreaName();

    int getLevel();

    String getParentCode();
}
