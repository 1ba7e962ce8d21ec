package com.nd.uc.account.internal.di.cmp;

import com.nd.uc.account.internal.database.handler.LoginAccountHandler;
import com.nd.uc.account.internal.di.module.ContextModule;
import com.nd.uc.account.internal.di.module.LoginAccountModule;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Injects the login account handler with its database and DAO.
 */
@Singleton
@Component(modules = {LoginAccountModule.class, ContextModule.class})
public interface LoginAccountDbCmp {

    void inject(LoginAccountHandler loginAccountHandler);
}
