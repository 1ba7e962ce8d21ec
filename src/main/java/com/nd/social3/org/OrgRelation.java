package com.nd.social3.org;

/**
 * 组织的上级关系
 */
public interface OrgRelation {
    long getParentId();

    String getNodePath();
}

