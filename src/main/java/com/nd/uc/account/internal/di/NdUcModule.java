/*
 * Dagger module whose provider methods each construct a new manager with its no-argument
 * constructor; the @Singleton marks make the component call each method once and reuse the result.
 */
package com.nd.uc.account.internal.di;

import com.nd.uc.account.internal.AccountManager;
import com.nd.uc.account.internal.AuthenticationManager;
import com.nd.uc.account.internal.ComponentConfigManager;
import com.nd.uc.account.internal.OrgManager;
import com.nd.uc.account.internal.OtherManager;
import com.nd.uc.account.internal.SessionManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class NdUcModule {
    /**
     * Reached through NdUcModule_GetOrgManagerFactory, which throws if this returns null.
     */
    @Provides
    @Singleton
    OrgManager getOrgManager() {
        return new OrgManager();
    }

    @Provides
    @Singleton
    AccountManager getAccountManager() {
        return new AccountManager();
    }

    @Provides
    @Singleton
    AuthenticationManager getAuthenticationManager() {
        return new AuthenticationManager();
    }

    @Provides
    @Singleton
    SessionManager getSessionManager() {
        return new SessionManager();
    }

    @Provides
    @Singleton
    OtherManager getOtherManager(){
        return new OtherManager();
    }

    @Provides
    @Singleton
    ComponentConfigManager getComponentConfigManager(){
        return new ComponentConfigManager();
    }
}
