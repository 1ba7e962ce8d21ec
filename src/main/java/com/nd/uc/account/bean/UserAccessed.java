package com.nd.uc.account.bean;

/**
 * 用户数据（昵称、姓名可以编辑）
 */
public interface UserAccessed extends User {
    /**
     * 设置昵称
     */
    void setNickName(String newNick);

    /**
     * 设置真实姓名
     */
    void setRealName(String realName);
}
