package com.nd.uc.account.bean;

/**
 * 账号与用户的关联<br>
 */
public interface AccountRelation {
    long getUserId();

    long getAccountId();
}

