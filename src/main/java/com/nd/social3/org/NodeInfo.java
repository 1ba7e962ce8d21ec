package com.nd.social3.org;

import java.util.Map;

/**
 * 节点接口数据
 */
public interface NodeInfo {
    long getInstId();

    long getNodeId();

    @Deprecated
    long getParentId();

    @Deprecated
    long getObjId();

    String getNodeName();

    String getNodeAlias();

    String getTypeCode();

    String getNodeType();

    int isOrg();

    String getNodeNamePy();

    String getNodeNamePinyin();

    long getSeq();

    long getOrgId();

    Map<String, Object> getExtInfo();
}

