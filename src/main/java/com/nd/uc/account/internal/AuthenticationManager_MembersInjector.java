/*
 * Fills the two dependency fields of an AuthenticationManager from providers. create or the
 * constructor captures one provider per field. injectMembers or the two static helpers later pull
 * a value from each provider and assign it straight to the target's fields, so those fields must
 * be visible from this package.
 */
package com.nd.uc.account.internal;

import com.nd.uc.account.internal.database.handler.LoginAccountDbDao;
import com.nd.uc.account.internal.net.AuthenticationApiRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthenticationManager_MembersInjector
    implements MembersInjector<AuthenticationManager> {
  private final Provider<AuthenticationApiRepository> mAuthenticationApiRepositoryProvider;

  private final Provider<LoginAccountDbDao> mLoginAccountDaoProvider;

  public AuthenticationManager_MembersInjector(
      Provider<AuthenticationApiRepository> mAuthenticationApiRepositoryProvider,
      Provider<LoginAccountDbDao> mLoginAccountDaoProvider) {
    this.mAuthenticationApiRepositoryProvider = mAuthenticationApiRepositoryProvider;
    this.mLoginAccountDaoProvider = mLoginAccountDaoProvider;
  }

  public static MembersInjector<AuthenticationManager> create(
      Provider<AuthenticationApiRepository> mAuthenticationApiRepositoryProvider,
      Provider<LoginAccountDbDao> mLoginAccountDaoProvider) {
    return new AuthenticationManager_MembersInjector(
        mAuthenticationApiRepositoryProvider, mLoginAccountDaoProvider);
  }

  @Override
  public void injectMembers(AuthenticationManager instance) {
    // A null target is rejected before any provider is touched, so no provider's get runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get again, so whether instances are shared across managers depends on
    // how the providers are scoped.
    instance.mAuthenticationApiRepository = mAuthenticationApiRepositoryProvider.get();
    instance.mLoginAccountDao = mLoginAccountDaoProvider.get();
  }

  /**
   * Sets only this one field. Unlike injectMembers it makes no null check, so a null instance
   * fails on the assignment itself.
   */
  public static void injectMAuthenticationApiRepository(
      AuthenticationManager instance,
      Provider<AuthenticationApiRepository> mAuthenticationApiRepositoryProvider) {
    instance.mAuthenticationApiRepository = mAuthenticationApiRepositoryProvider.get();
  }

  public static void injectMLoginAccountDao(
      AuthenticationManager instance, Provider<LoginAccountDbDao> mLoginAccountDaoProvider) {
    instance.mLoginAccountDao = mLoginAccountDaoProvider.get();
  }
}
