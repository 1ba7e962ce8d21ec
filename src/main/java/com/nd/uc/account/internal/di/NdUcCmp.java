/*
 * Declares the singleton-scoped Dagger component exposing the six manager types that NdUcModule
 * builds; DaggerNdUcCmp implements it, so each getter returns one shared instance per component.
 */
package com.nd.uc.account.internal.di;

import com.nd.uc.account.internal.AccountManager;
import com.nd.uc.account.internal.AuthenticationManager;
import com.nd.uc.account.internal.ComponentConfigManager;
import com.nd.uc.account.internal.OrgManager;
import com.nd.uc.account.internal.OtherManager;
import com.nd.uc.account.internal.SessionManager;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = NdUcModule.class)
public interface NdUcCmp {
  OrgManager getOrgManager();
  AccountManager getAccountManager();
  AuthenticationManager getAuthenticationManager();
  SessionManager getSessionManager();
  OtherManager getOtherManager();
  ComponentConfigManager getComponentConfigManager();
}
