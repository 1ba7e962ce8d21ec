package com.nd.social3.org;

/**
 * 用户所在的节点
 */
public interface NodeItem {
    long getNodeId();

    String getNodeName();

    long getObjId();

    int getUserSeq();

    boolean isOrg();

    String getNodeType();
}

