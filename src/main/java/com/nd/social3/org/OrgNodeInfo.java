package com.nd.social3.org;

import java.util.Map;

/**
 * 组织节点接口数据
 */
public interface OrgNodeInfo {
    long getNodeId();

    long getParentId();

    long getOrgId();

    String getSeq();

    String getNodeName();

    String getNodeType();

    String getNodeNamePy();

    String getNodeNamePinyin();

    String getNodePath();

    int getUserAmount();

    Map<String, Object> getExtInfo();
}

