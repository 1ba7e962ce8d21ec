package com.nd.uc.account.bean;

/**
 * 加入组织的申请记录
 */
public interface ApplicationItem {
    long getOrgId();

    long getNodeId();

    long getAccountId();

    String getOrgName();

    int getApplyStatus();

    String getRejectReason();

    String getNodeType();

    String getTypeName();

    int getPersonJoinType();

    String getAreaCodeLevelOne();

    String getAreaCodeLevelTwo();

    String getAreaCodeLevelThree();

    String getNodeName();

    String getApplyId();
}
