/*
 * Names the login-account database and reports schema version 5; DbHandlerFactory compares
 * DATABASE_NAME with this value to pick LoginAccountHandler.
 */
package com.nd.uc.account.internal.database.config;

import com.nd.uc.account.internal.database.base.DatabaseConfig;

/**
 * login_account表的配置文件
 */
public class LoginAccountConfig extends DatabaseConfig {

    private static final int DATABASE_VERSION = 5;
    public static final String DATABASE_NAME =  "UcAccount.db";
    @Override
    public String getDatabaseName() {
        return DATABASE_NAME;
    }

    @Override
    public int getDatabaseVersion() {
        return DATABASE_VERSION;
    }
}
