package com.nd.uc.account.bean;

import java.util.Date;
import java.util.Map;

/**
 * 个人账号.<br>
 */
public interface PersonAccount {
    /**
     * 账号ID
     */
    long getAccountId();

    /**
     * 头像数据
     */
    String getAvatarData();

    /**
     * 头像来源
     */
    int getAvatarSource();

    /**
     * 出生日期
     */
    Date getBirthday();

    /**
     * 邮箱
     */
    String getEmail();

    /**
     * 邮箱状态：0未验证，1已验证
     */
    int getEmailStatus();

    /**
     * 扩展字段.
     */
    Map<String, Object> getExtInfo();

    /**
     * 性别（1-男，2-女，0-未知，3-保密）
     */
    int getGender();

    /**
     * 证件号码，身份证号
     */
    String getIdCard();

    /**
     * 是否实名认证（0：未认证，1：身份证认证）{@link DspAccountService.Profile#IS_AUTHEN_IDCARD}
     */
    int getIsRealNameAuthen();

    /**
     * 手机
     */
    String getMobile();

    /**
     * 昵称
     */
    String getNickName();

    /**
     * 昵称拼音
     */
    String getNickNamePinyin();

    /**
     * 昵称拼音首字母
     */
    String getNicknamePy();

    /**
     * 护照
     */
    String getPassport();

    /**
     * 真名
     */
    String getRealName();

    /**
     * 真名拼音
     */
    String getRealNamePinyin();

    /**
     * 真名拼音首字母
     */
    String getRealNamePy();

    /**
     * 固定电话(只有机构账号有固定电话)
     */
    String getTelephone();

    /**
     * 用户名
     */
    String getUserName();

    /**
     * 已注销状态，0：未注销，1：锁定， 2：冻结*
     */
    int isCanceled();
}
