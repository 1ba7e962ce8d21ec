package com.nd.uc.account.bean;

/**
 * 机构标签
 */
public interface InstTag {
    long getTagId();

    long getTagDimensionId();

    int getType();

    int getQueryStatus();

    int getVisibleStatus();
}
