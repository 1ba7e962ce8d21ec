/*
 * Implements ApiRepositoryCmp by wiring seven repository factories from a single
 * ApiRepositoryModule, each wrapped in a ScopedProvider so a getter returns the same instance for
 * the life of this component. The Builder supplies the module or creates a default one, the
 * private constructor runs initialize once, and the getters only delegate to the cached providers.
 * DaggerAuthenticationCmp reads getAuthenticationManager from an instance of this component, so
 * the authentication repository it injects is the one cached here.
 */
package com.nd.uc.account.internal.di.cmp;

import com.nd.uc.account.internal.di.module.ApiRepositoryModule;
import com.nd.uc.account.internal.di.module.ApiRepositoryModule_GetAccountApiRepositoryFactory;
import com.nd.uc.account.internal.di.module.ApiRepositoryModule_GetAuthenticationManagerFactory;
import com.nd.uc.account.internal.di.module.ApiRepositoryModule_GetOrgApiRepositoryFactory;
import com.nd.uc.account.internal.di.module.ApiRepositoryModule_GetOrgUserApiRepositoryFactory;
import com.nd.uc.account.internal.di.module.ApiRepositoryModule_GetOtherApiRepositoryFactory;
import com.nd.uc.account.internal.di.module.ApiRepositoryModule_GetPersonUserApiRepositoryFactory;
import com.nd.uc.account.internal.di.module.ApiRepositoryModule_GetSessionApiRepositoryFactory;
import com.nd.uc.account.internal.net.AccountApiRepository;
import com.nd.uc.account.internal.net.AuthenticationApiRepository;
import com.nd.uc.account.internal.net.OrgApiRepository;
import com.nd.uc.account.internal.net.OrgUserApiRepository;
import com.nd.uc.account.internal.net.OtherApiRepository;
import com.nd.uc.account.internal.net.PersonUserApiRepository;
import com.nd.uc.account.internal.net.SessionApiRepository;

import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerApiRepositoryCmp implements ApiRepositoryCmp {
    /**
     * Each provider field is assigned only in initialize, and all seven read the same module
     * instance held by the Builder.
     */
    private Provider<OrgApiRepository> getOrgApiRepositoryProvider;

    private Provider<SessionApiRepository> getSessionApiRepositoryProvider;

    private Provider<AuthenticationApiRepository> getAuthenticationManagerProvider;

    private Provider<PersonUserApiRepository> getPersonUserApiRepositoryProvider;

    private Provider<OrgUserApiRepository> getOrgUserApiRepositoryProvider;

    private Provider<OtherApiRepository> getOtherApiRepositoryProvider;

    private Provider<AccountApiRepository> getAccountApiRepositoryProvider;

    /**
     * The constructor is private, so build is the only path in, and build guarantees the module is
     * non-null before initialize reads it.
     */
    private DaggerApiRepositoryCmp(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Equivalent to builder().build() with the default module; every call yields a new component
     * with its own caches, so two calls do not share repository instances.
     */
    public static ApiRepositoryCmp create() {
        return builder().build();
    }

    /**
     * ScopedProvider keeps the first object its factory returns and hands that back on later
     * calls, so each module method runs at most once per component.
     */
    private void initialize(final Builder builder) {

        this.getOrgApiRepositoryProvider =
                ScopedProvider.create(
                        ApiRepositoryModule_GetOrgApiRepositoryFactory.create(
                                builder.apiRepositoryModule));

        this.getSessionApiRepositoryProvider =
                ScopedProvider.create(
                        ApiRepositoryModule_GetSessionApiRepositoryFactory.create(
                                builder.apiRepositoryModule));

        // Despite the getAuthenticationManager name, this provider yields an
        // AuthenticationApiRepository, the type DaggerAuthenticationCmp expects from this method.
        this.getAuthenticationManagerProvider =
                ScopedProvider.create(
                        ApiRepositoryModule_GetAuthenticationManagerFactory.create(
                                builder.apiRepositoryModule));

        this.getPersonUserApiRepositoryProvider =
                ScopedProvider.create(
                        ApiRepositoryModule_GetPersonUserApiRepositoryFactory.create(
                                builder.apiRepositoryModule));

        this.getOrgUserApiRepositoryProvider =
                ScopedProvider.create(
                        ApiRepositoryModule_GetOrgUserApiRepositoryFactory.create(
                                builder.apiRepositoryModule));

        this.getOtherApiRepositoryProvider =
                ScopedProvider.create(
                        ApiRepositoryModule_GetOtherApiRepositoryFactory.create(
                                builder.apiRepositoryModule));

        this.getAccountApiRepositoryProvider =
                ScopedProvider.create(
                        ApiRepositoryModule_GetAccountApiRepositoryFactory.create(
                                builder.apiRepositoryModule));
    }

    @Override
    public OrgApiRepository getOrgApiRepository() {
        // The first call builds the repository through the module; later calls return the cached
        // one. The other getters below behave the same way.
        return getOrgApiRepositoryProvider.get();
    }

    @Override
    public SessionApiRepository getSessionApiRepository() {
        return getSessionApiRepositoryProvider.get();
    }

    @Override
    public AuthenticationApiRepository getAuthenticationManager() {
        return getAuthenticationManagerProvider.get();
    }

    @Override
    public PersonUserApiRepository getPersonUserApiRepository() {
        return getPersonUserApiRepositoryProvider.get();
    }

    @Override
    public OrgUserApiRepository getOrgUserApiRepository() {
        return getOrgUserApiRepositoryProvider.get();
    }

    @Override
    public OtherApiRepository getOtherApiRepository() {
        return getOtherApiRepositoryProvider.get();
    }

    @Override
    public AccountApiRepository getAccountApiRepository() {
        return getAccountApiRepositoryProvider.get();
    }

    /**
     * Collects the single optional module; it can only be created through
     * DaggerApiRepositoryCmp.builder().
     */
    public static final class Builder {
        private ApiRepositoryModule apiRepositoryModule;

        private Builder() {
        }

        public ApiRepositoryCmp build() {
            // The default module is used only if apiRepositoryModule was never called, since the
            // setter never stores null.
            if (apiRepositoryModule == null) {
                this.apiRepositoryModule = new ApiRepositoryModule();
            }
            return new DaggerApiRepositoryCmp(this);
        }

        public Builder apiRepositoryModule(ApiRepositoryModule apiRepositoryModule) {
            // A null argument fails here with NullPointerException instead of silently falling
            // back to the default module at build time.
            this.apiRepositoryModule = Preconditions.checkNotNull(apiRepositoryModule);
            return this;
        }
    }
}
