package com.nd.uc.authentication.dao;

import com.nd.uc.authentication.CurrentUser;

/**
 * 当前登录账号的存取
 */
public interface CurrentUserDao {

    /**
     * 保存为当前用户（只保留最近一次登录的用户）
     */
    void save(CurrentUser user);

    /**
     * @return 保存的当前用户，没有时为 null
     */
    CurrentUser get();

    void delete(long userId);
}
