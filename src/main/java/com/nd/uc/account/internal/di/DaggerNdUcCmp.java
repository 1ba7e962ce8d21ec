/*
 * Assembles the NdUcCmp component: initialize wraps each NdUcModule factory in a Dagger
 * ScopedProvider, which creates a manager on its first get() and returns that same instance
 * afterwards, giving singleton scope per component instance. Each getter just delegates to its
 * provider, and the Builder supplies the module, defaulting to a new NdUcModule.
 */
package com.nd.uc.account.internal.di;

import com.nd.uc.account.internal.AccountManager;
import com.nd.uc.account.internal.AuthenticationManager;
import com.nd.uc.account.internal.ComponentConfigManager;
import com.nd.uc.account.internal.OrgManager;
import com.nd.uc.account.internal.OtherManager;
import com.nd.uc.account.internal.SessionManager;

import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerNdUcCmp implements NdUcCmp {
  /**
   * Each provider field is set once in initialize and read only by the matching getter.
   */
  private Provider<OrgManager> getOrgManagerProvider;

  private Provider<AccountManager> getAccountManagerProvider;

  private Provider<AuthenticationManager> getAuthenticationManagerProvider;

  private Provider<SessionManager> getSessionManagerProvider;

  private Provider<OtherManager> getOtherManagerProvider;

  private Provider<ComponentConfigManager> getComponentConfigManagerProvider;

  private DaggerNdUcCmp(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build(), so it uses a default NdUcModule.
   */
  public static NdUcCmp create() {
    return builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.getOrgManagerProvider =
        ScopedProvider.create(NdUcModule_GetOrgManagerFactory.create(builder.ndUcModule));

    this.getAccountManagerProvider =
        ScopedProvider.create(NdUcModule_GetAccountManagerFactory.create(builder.ndUcModule));

    this.getAuthenticationManagerProvider =
        ScopedProvider.create(
            NdUcModule_GetAuthenticationManagerFactory.create(builder.ndUcModule));

    this.getSessionManagerProvider =
        ScopedProvider.create(NdUcModule_GetSessionManagerFactory.create(builder.ndUcModule));

    this.getOtherManagerProvider =
        ScopedProvider.create(NdUcModule_GetOtherManagerFactory.create(builder.ndUcModule));

    this.getComponentConfigManagerProvider =
        ScopedProvider.create(
            NdUcModule_GetComponentConfigManagerFactory.create(builder.ndUcModule));
  }

  @Override
  public OrgManager getOrgManager() {
    // Repeated calls on one component return the same OrgManager; a second DaggerNdUcCmp would
    // hold its own instances.
    return getOrgManagerProvider.get();
  }

  @Override
  public AccountManager getAccountManager() {
    return getAccountManagerProvider.get();
  }

  @Override
  public AuthenticationManager getAuthenticationManager() {
    return getAuthenticationManagerProvider.get();
  }

  @Override
  public SessionManager getSessionManager() {
    return getSessionManagerProvider.get();
  }

  @Override
  public OtherManager getOtherManager() {
    return getOtherManagerProvider.get();
  }

  @Override
  public ComponentConfigManager getComponentConfigManager() {
    return getComponentConfigManagerProvider.get();
  }

  public static final class Builder {
    private NdUcModule ndUcModule;

    private Builder() {}

    public NdUcCmp build() {
      // Without an explicit module a fresh NdUcModule is used, so calling ndUcModule(...) is
      // optional.
      if (ndUcModule == null) {
        this.ndUcModule = new NdUcModule();
      }
      return new DaggerNdUcCmp(this);
    }

    public Builder ndUcModule(NdUcModule ndUcModule) {
      // A null module is rejected here, at once, rather than being replaced by the default in
      // build().
      this.ndUcModule = Preconditions.checkNotNull(ndUcModule);
      return this;
    }
  }
}
