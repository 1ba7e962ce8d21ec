package com.nd.smartcan.accountclient.dao;

import com.nd.smartcan.accountclient.UCOCurrentUser;

/**
 * 当前登录账号的存取: 本进程的本地库实现, 或其它进程经 ContentProvider 读取的实现
 */
public interface CurrentUserDao {

    void save(UCOCurrentUser user);

    UCOCurrentUser get();

    void delete(long userId);
}
