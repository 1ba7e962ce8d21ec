/*
 * Provides a LoginAccountDbDao built by its constructor, kept as one instance per component of
 * AuthenticationManagerScope because the method carries that annotation.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.uc.account.internal.database.handler.LoginAccountDbDao;
import com.nd.uc.account.internal.di.interfaces.AuthenticationManagerScope;

import dagger.Module;
import dagger.Provides;

@Module
public class AuthenticationModule {
    @AuthenticationManagerScope
    @Provides
    LoginAccountDbDao getLoginAccountDbDao() {
        return new LoginAccountDbDao();
    }
}
