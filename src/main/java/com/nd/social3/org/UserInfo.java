package com.nd.social3.org;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 人员接口数据
 */
public interface UserInfo {
    long getUid();

    String getRealName();

    String getRealNamePy();

    String getRealNamePinyin();

    String getNickName();

    String getNicknamePy();

    String getNickNamePinyin();

    String getOrgUserCode();

    String getCountryCode();

    String getMobile();

    String getEmail();

    String getTelephone();

    String getPassport();

    String getIdCard();

    Date getBirthday();

    int getGender();

    <T extends NodeItem> List<T> getNodeItems();

    Map<String, Object> getExtInfo();

    long getOrgId();

    String getOrgName();

    String getOrgCode();

    long getAccountId();

    int getMobileStatus();

    int getEmailStatus();

    int getAvatarSource();

    String getAvatarData();

    String getSignature();

    String getDisplayName();
}

