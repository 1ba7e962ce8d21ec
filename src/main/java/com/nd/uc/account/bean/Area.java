package com.nd.uc.account.bean;

/**
 * 区域信息<br>
 */
public interface Area {
    String getAreaCode();

    String getAreaName();

    int getLevel();

    String getParentCode();
}

