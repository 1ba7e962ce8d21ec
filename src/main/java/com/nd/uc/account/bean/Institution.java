package com.nd.uc.account.bean;

/**
 * 租户(机构)信息<br>
 */
public interface Institution {
    long getInstId();

    long getTagDimensionGroupId();

    long getDefaultOrgId();
}

