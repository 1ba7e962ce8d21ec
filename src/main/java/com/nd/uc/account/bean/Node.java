package com.nd.uc.account.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * 组织节点信息<br>
 */
public interface Node extends Serializable {
    long getNodeId();

    String getNodeName();

    String getNodePath();

    long getParentId();

    long getOrgId();

    String getSeq();

    String getNodeType();

    String getNodeNamePy();

    String getNodeNamePinyin();

    Map<String, Object> getExtInfo();

    int getUserAmount();

    boolean isMockData();
}

