package com.nd.social3.org;

import java.util.List;
import java.util.Map;

/**
 * 组织接口数据
 */
public interface OrgInfo {
    long getOrgId();

    String getOrgName();

    String getOrgNamePy();

    String getOrgNamePinyin();

    String getOrgIdentity();

    String getContact();

    String getMobile();

    String getWebsite();

    String getAddress();

    String getLongitude();

    String getLatitude();

    int getPersonJoinType();

    Map<String, Object> getExtInfo();

    <T extends OrgRelation> List<T> getOrgRelation();

    String getNodeType();

    String getOrgCode();

    int getUserAmount();

    String getAreaCode();
}

