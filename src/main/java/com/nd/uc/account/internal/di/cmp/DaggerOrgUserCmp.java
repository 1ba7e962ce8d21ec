/*
 * Injects an OrgUser with the OrgUserApiRepository that an ApiRepositoryCmp exposes. The Builder
 * must receive that component before build. initialize then wraps its getOrgUserApiRepository call
 * in an uncached Factory and gives that Factory to the OrgUser members injector that inject uses.
 */
package com.nd.uc.account.internal.di.cmp;

import com.nd.uc.account.internal.OrgUser;
import com.nd.uc.account.internal.OrgUser_MembersInjector;
import com.nd.uc.account.internal.net.OrgUserApiRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOrgUserCmp implements OrgUserCmp {
    private Provider<OrgUserApiRepository> getOrgUserApiRepositoryProvider;
    private MembersInjector<OrgUser> orgUserMembersInjector;

    private DaggerOrgUserCmp(Builder builder) {

        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.getOrgUserApiRepositoryProvider =
                new Factory<OrgUserApiRepository>() {
                    // Taken from the builder when initialize runs; this component keeps no module
                    // of its own.
                    private final ApiRepositoryCmp apiRepositoryCmp = builder.apiRepositoryCmp;

                    @Override
                    public OrgUserApiRepository get() {
                        // Each get goes back to ApiRepositoryCmp, and a null result throws
                        // NullPointerException with this message instead of being injected.
                        return Preconditions.checkNotNull(
                                apiRepositoryCmp.getOrgUserApiRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.orgUserMembersInjector =
                OrgUser_MembersInjector.create(getOrgUserApiRepositoryProvider);
    }

    @Override
    public void inject(OrgUser orgUser) {
        orgUserMembersInjector.injectMembers(orgUser);
    }

    public static final class Builder {
        private ApiRepositoryCmp apiRepositoryCmp;

        private Builder() {
        }

        public OrgUserCmp build() {
            // No default exists for the upstream component, so build stops with
            // IllegalStateException until apiRepositoryCmp(...) is called.
            if (apiRepositoryCmp == null) {
                throw new IllegalStateException(ApiRepositoryCmp.class.getCanonicalName() + " must be set");
            }
            return new DaggerOrgUserCmp(this);
        }

        public Builder apiRepositoryCmp(ApiRepositoryCmp apiRepositoryCmp) {
            // Rejects null at once with NullPointerException.
            this.apiRepositoryCmp = Preconditions.checkNotNull(apiRepositoryCmp);
            return this;
        }
    }
}
