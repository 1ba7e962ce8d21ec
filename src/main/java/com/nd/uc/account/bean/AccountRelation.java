package com.nd.uc.account.bean;

/**
 * 帐号关系：组织用户与个人帐号的对应
 */
public interface AccountRelation {
    long getUserId();

    long getAccountId();
}
