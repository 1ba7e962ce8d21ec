package com.nd.uc.account.bean;

import java.util.Date;
import java.util.Map;

/**
 * 当前用户信息（组织用户或个人帐号）
 */
public interface CurrentUserInfo {
    long getCurrentUserId();

    String getRealName();

    String getMobile();

    int getMobileStatus();

    String getEmail();

    int getEmailStatus();

    String getNickName();

    String getNickNamePy();

    String getNickNamePinyin();

    String getRealNamePinyin();

    String getRealNamePy();

    String getCountryCode();

    int getGender();

    String getPassport();

    String getIdCard();

    Date getBirthday();

    long getAccountIdWithOrgUser();

    long getOrgId();

    String getOrgUserCode();

    String getOrgName();

    Map<String, Object> getExtInfo();

    Map<String, Object> getExtByStandard();

    int getIsRealNameAuthen();
}
