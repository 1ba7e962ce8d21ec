package com.nd.social3.org;

import java.util.Date;

/**
 * 账号与用户的关联信息
 */
public interface AccountUser {
    Date getCreateTime();

    Date getUpdateTime();

    boolean isActivated();

    boolean isDeleted();

    long getAuthId();

    long getUid();

    long getAccountId();
}

