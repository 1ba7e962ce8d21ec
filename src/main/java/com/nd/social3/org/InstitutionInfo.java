package com.nd.social3.org;

/**
 * 机构信息
 */
public interface InstitutionInfo {
    long getInstId();

    long getTagDimensionGroupId();
}

