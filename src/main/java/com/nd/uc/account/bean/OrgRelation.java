package com.nd.uc.account.bean;

/**
 * 组织的上级关系<br>
 */
public interface OrgRelation {
    long getParentId();

    String getNodePath();
}

