package com.nd.uc.account.bean;

/**
 * 机构（合作伙伴）
 */
public interface Institution {
    long getInstId();

    long getTagDimensionGroupId();

    long getDefaultOrgId();
}
