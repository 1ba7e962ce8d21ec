package com.nd.uc.account.bean;

/**
 * 用户所在的节点<br>
 */
public interface NodeItem {
    long getNodeId();

    String getNodeName();

    int getUserSeq();

    boolean isOrg();

    String getNodeType();

    String getNodePath();
}

