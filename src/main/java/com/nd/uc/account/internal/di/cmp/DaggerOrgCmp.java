/*
 * Wires an OrgManager with an OrgApiRepository taken from another component, ApiRepositoryCmp,
 * plus a CustomGroupManager and a ConditionManager made by OrgManagerModule. build requires the
 * ApiRepositoryCmp and fills in a default module. initialize then creates the three providers and
 * passes them to the OrgManager members injector that inject uses. The two module-made values are
 * cached per component, while the repository is fetched from ApiRepositoryCmp on every get.
 */
package com.nd.uc.account.internal.di.cmp;

import com.nd.uc.account.internal.ConditionManager;
import com.nd.uc.account.internal.CustomGroupManager;
import com.nd.uc.account.internal.OrgManager;
import com.nd.uc.account.internal.OrgManager_MembersInjector;
import com.nd.uc.account.internal.di.module.OrgManagerModule;
import com.nd.uc.account.internal.di.module.OrgManagerModule_ProvideOrgApiRepositoryFactory;
import com.nd.uc.account.internal.di.module.OrgManagerModule_ProvideOrgManagerFactory;
import com.nd.uc.account.internal.net.OrgApiRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerOrgCmp implements OrgCmp {
    /**
     * Plain Factory with no caching: each get asks ApiRepositoryCmp for the repository, so whether
     * OrgManagers share one depends on that component.
     */
    private Provider<OrgApiRepository> getOrgApiRepositoryProvider;
    /**
     * Supplies the CustomGroupManager made by OrgManagerModule_ProvideOrgApiRepositoryFactory,
     * cached after the first get.
     */
    private Provider<CustomGroupManager> provideOrgApiRepositoryProvider;
    /**
     * Supplies the ConditionManager made by OrgManagerModule_ProvideOrgManagerFactory, also cached
     * after the first get.
     */
    private Provider<ConditionManager> provideOrgManagerProvider;
    private MembersInjector<OrgManager> orgManagerMembersInjector;

    private DaggerOrgCmp(Builder builder) {

        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.getOrgApiRepositoryProvider =
                new Factory<OrgApiRepository>() {
                    // Copied from the builder when initialize runs, so later changes to the
                    // builder do not reach this component.
                    private final ApiRepositoryCmp apiRepositoryCmp = builder.apiRepositoryCmp;

                    @Override
                    public OrgApiRepository get() {
                        // A null from getOrgApiRepository fails here with NullPointerException and
                        // this message, during inject, rather than leaving the field null.
                        return Preconditions.checkNotNull(
                                apiRepositoryCmp.getOrgApiRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.provideOrgApiRepositoryProvider =
                ScopedProvider.create(
                        OrgManagerModule_ProvideOrgApiRepositoryFactory.create(builder.orgManagerModule));
        this.provideOrgManagerProvider =
                ScopedProvider.create(
                        OrgManagerModule_ProvideOrgManagerFactory.create(builder.orgManagerModule));
        this.orgManagerMembersInjector =
                OrgManager_MembersInjector.create(
                        getOrgApiRepositoryProvider,
                        provideOrgApiRepositoryProvider,
                        provideOrgManagerProvider);
    }

    @Override
    public void inject(OrgManager orgManager) {
        orgManagerMembersInjector.injectMembers(orgManager);
    }

    public static final class Builder {
        private OrgManagerModule orgManagerModule;
        private ApiRepositoryCmp apiRepositoryCmp;

        private Builder() {
        }

        public OrgCmp build() {
            if (orgManagerModule == null) {
                this.orgManagerModule = new OrgManagerModule();
            }
            // The upstream component has no default, so omitting apiRepositoryCmp(...) makes build
            // throw IllegalStateException naming ApiRepositoryCmp.
            if (apiRepositoryCmp == null) {
                throw new IllegalStateException(ApiRepositoryCmp.class.getCanonicalName() + " must be set");
            }
            return new DaggerOrgCmp(this);
        }

        public Builder orgManagerModule(OrgManagerModule orgManagerModule) {
            this.orgManagerModule = Preconditions.checkNotNull(orgManagerModule);
            return this;
        }

        public Builder apiRepositoryCmp(ApiRepositoryCmp apiRepositoryCmp) {
            this.apiRepositoryCmp = Preconditions.checkNotNull(apiRepositoryCmp);
            return this;
        }
    }
}
