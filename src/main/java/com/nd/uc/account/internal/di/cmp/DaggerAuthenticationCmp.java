/*
 * Injects AuthenticationManager instances with an AuthenticationApiRepository borrowed from an
 * ApiRepositoryCmp and a LoginAccountDbDao made by AuthenticationModule. initialize builds the two
 * providers and hands them to a members injector, and inject then fills the fields of whatever
 * AuthenticationManager it is given. The Builder must receive an ApiRepositoryCmp before build;
 * the module falls back to a default.
 */
package com.nd.uc.account.internal.di.cmp;

import com.nd.uc.account.internal.AuthenticationManager;
import com.nd.uc.account.internal.AuthenticationManager_MembersInjector;
import com.nd.uc.account.internal.database.handler.LoginAccountDbDao;
import com.nd.uc.account.internal.di.module.AuthenticationModule;
import com.nd.uc.account.internal.di.module.AuthenticationModule_GetLoginAccountDbDaoFactory;
import com.nd.uc.account.internal.net.AuthenticationApiRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerAuthenticationCmp implements AuthenticationCmp {

    /**
     * Adapts the other component's method into a Factory; it caches nothing itself, so each get
     * asks apiRepositoryCmp again, which returns its own scoped instance.
     */
    private final class GetAuthenticationManagerProvider implements Factory<AuthenticationApiRepository> {

        private final ApiRepositoryCmp apiRepositoryCmp;
        GetAuthenticationManagerProvider(ApiRepositoryCmp apiRepositoryCmp) {
            this.apiRepositoryCmp = apiRepositoryCmp;
        }

        @Override
        public AuthenticationApiRepository get() {
            // If the other component returns null, this throws NullPointerException with the given
            // message rather than injecting null.
            return Preconditions.checkNotNull(
                    apiRepositoryCmp.getAuthenticationManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private MembersInjector<AuthenticationManager> authenticationManagerMembersInjector;
    private Provider<AuthenticationApiRepository> getAuthenticationManagerProvider;

    private Provider<LoginAccountDbDao> getLoginAccountDbDaoProvider;

    private DaggerAuthenticationCmp(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        this.getAuthenticationManagerProvider =
                new GetAuthenticationManagerProvider(builder.apiRepositoryCmp);
        // Scoped, so every AuthenticationManager injected through this component shares one
        // LoginAccountDbDao, created on first use.
        this.getLoginAccountDbDaoProvider =
                ScopedProvider.create(
                        AuthenticationModule_GetLoginAccountDbDaoFactory.create(
                                builder.authenticationModule));
        // Must run after both providers are assigned, because the injector captures the provider
        // references it receives here.
        this.authenticationManagerMembersInjector =
                AuthenticationManager_MembersInjector.create(
                        getAuthenticationManagerProvider, getLoginAccountDbDaoProvider);
    }

    @Override
    public void inject(AuthenticationManager authenticationManager) {
        // May be called for several managers; all receive the cached DAO, while the repository is
        // fetched from apiRepositoryCmp again on each call.
        authenticationManagerMembersInjector.injectMembers(authenticationManager);
    }

    public static final class Builder {
        private AuthenticationModule authenticationModule;

        private ApiRepositoryCmp apiRepositoryCmp;

        private Builder() {
        }

        public AuthenticationCmp build() {
            if (authenticationModule == null) {
                this.authenticationModule = new AuthenticationModule();
            }
            // Unlike the module, the other component has no default, so a missing one fails at
            // build with IllegalStateException.
            if (apiRepositoryCmp == null) {
                throw new IllegalStateException(
                        ApiRepositoryCmp.class.getCanonicalName() + " must be set");
            }
            return new DaggerAuthenticationCmp(this);
        }

        public Builder authenticationModule(AuthenticationModule authenticationModule) {
            this.authenticationModule = Preconditions.checkNotNull(authenticationModule);
            return this;
        }

        public Builder apiRepositoryCmp(ApiRepositoryCmp apiRepositoryCmp) {
            this.apiRepositoryCmp = Preconditions.checkNotNull(apiRepositoryCmp);
            return this;
        }
    }
}
