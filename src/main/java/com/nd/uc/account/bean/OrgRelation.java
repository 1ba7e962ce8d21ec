package com.nd.uc.account.bean;

/**
 * 组织关系
 */
public interface OrgRelation {
    long getParentId();

    String getNodePath();
}
