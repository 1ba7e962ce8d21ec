/*
 * Builds the object graph that fills an OrgApiRepository with its six request APIs. The Builder
 * supplies an OrgApiModule, or a fresh one when none is given. initialize, called from the
 * constructor, wraps each module factory in a Dagger ScopedProvider and hands all six providers to
 * the repository's members injector, which inject runs. Because the scoped providers live in
 * fields, every repository injected through one component gets the same API objects, while a
 * second component makes its own.
 */
package com.nd.uc.account.internal.di.cmp;

import com.nd.uc.account.internal.di.module.OrgApiModule;
import com.nd.uc.account.internal.di.module.OrgApiModule_GetInstitutionFactory;
import com.nd.uc.account.internal.di.module.OrgApiModule_GetNodeDaoFactory;
import com.nd.uc.account.internal.di.module.OrgApiModule_GetOrganizationFactory;
import com.nd.uc.account.internal.di.module.OrgApiModule_GetSearchApiFactory;
import com.nd.uc.account.internal.di.module.OrgApiModule_GetTagDaoFactory;
import com.nd.uc.account.internal.di.module.OrgApiModule_GetUserDaoFactory;
import com.nd.uc.account.internal.net.OrgApiRepository;
import com.nd.uc.account.internal.net.OrgApiRepository_MembersInjector;
import com.nd.uc.account.internal.net.request.institution.InstitutionApi;
import com.nd.uc.account.internal.net.request.node.NodeApi;
import com.nd.uc.account.internal.net.request.organization.OrganizationApi;
import com.nd.uc.account.internal.net.request.search.SearchApi;
import com.nd.uc.account.internal.net.request.tag.TagApi;
import com.nd.uc.account.internal.net.request.user.UserApi;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerOrgApiCmp implements OrgApiCmp {
    private MembersInjector<OrgApiRepository> orgApiRepositoryMembersInjector;
    private Provider<InstitutionApi> getInstitutionProvider;
    private Provider<OrganizationApi> getOrganizationProvider;
    private Provider<NodeApi> getNodeDaoProvider;
    private Provider<TagApi> getTagDaoProvider;
    private Provider<UserApi> getUserDaoProvider;
    private Provider<SearchApi> getSearchApiProvider;

    private DaggerOrgApiCmp(Builder builder) {

        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Shortcut for builder().build(), so the component runs on a default OrgApiModule.
     */
    public static OrgApiCmp create() {
        return builder().build();
    }

    private void initialize(final Builder builder) {
        // ScopedProvider calls the module factory on the first get and returns that cached object
        // afterward; the same holds for the five providers after it.
        this.getInstitutionProvider =
                ScopedProvider.create(
                        OrgApiModule_GetInstitutionFactory.create(builder.orgApiModule));
        this.getOrganizationProvider =
                ScopedProvider.create(
                        OrgApiModule_GetOrganizationFactory.create(builder.orgApiModule));
        this.getNodeDaoProvider =
                ScopedProvider.create(OrgApiModule_GetNodeDaoFactory.create(builder.orgApiModule));
        this.getTagDaoProvider =
                ScopedProvider.create(OrgApiModule_GetTagDaoFactory.create(builder.orgApiModule));
        this.getUserDaoProvider =
                ScopedProvider.create(OrgApiModule_GetUserDaoFactory.create(builder.orgApiModule));
        this.getSearchApiProvider =
                ScopedProvider.create(OrgApiModule_GetSearchApiFactory.create(builder.orgApiModule));
        // This must come last, because the injector is given the provider references as they are
        // now, so every provider field must already be set.
        this.orgApiRepositoryMembersInjector =
                OrgApiRepository_MembersInjector.create(
                        getInstitutionProvider,
                        getOrganizationProvider,
                        getNodeDaoProvider,
                        getTagDaoProvider,
                        getUserDaoProvider,
                        getSearchApiProvider);
    }

    @Override
    public void inject(OrgApiRepository orgApiRepository) {
        // Because the providers are scoped, every repository, or the same one injected twice,
        // receives identical API instances.
        orgApiRepositoryMembersInjector.injectMembers(orgApiRepository);
    }

    public static final class Builder {
        private OrgApiModule orgApiModule;

        private Builder() {
        }

        public OrgApiCmp build() {
            // A module set through orgApiModule(...) wins; otherwise a fresh OrgApiModule is made
            // here and kept on the builder.
            if (orgApiModule == null) {
                this.orgApiModule = new OrgApiModule();
            }
            return new DaggerOrgApiCmp(this);
        }

        public Builder orgApiModule(OrgApiModule orgApiModule) {
            // Dagger's Preconditions throws NullPointerException here, so a null module is
            // rejected at once instead of being replaced by the default in build.
            this.orgApiModule = Preconditions.checkNotNull(orgApiModule);
            return this;
        }
    }
}
