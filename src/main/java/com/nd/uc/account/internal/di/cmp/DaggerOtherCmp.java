/*
 * Supplies an OtherManager with the OtherApiRepository exposed by an ApiRepositoryCmp. build
 * requires that component. initialize wraps its getOtherApiRepository call in an uncached Factory
 * and passes it to the OtherManager members injector, which inject runs on each manager it is
 * given.
 */
package com.nd.uc.account.internal.di.cmp;

import com.nd.uc.account.internal.OtherManager;
import com.nd.uc.account.internal.OtherManager_MembersInjector;
import com.nd.uc.account.internal.net.OtherApiRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOtherCmp implements OtherCmp {
    /**
     * Not cached: every get, and so every inject, asks ApiRepositoryCmp again.
     */
    private Provider<OtherApiRepository> getOtherApiRepositoryProvider;
    private MembersInjector<OtherManager> otherManagerMembersInjector;

    private DaggerOtherCmp(Builder builder) {

        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.getOtherApiRepositoryProvider =
                new Factory<OtherApiRepository>() {
                    private final ApiRepositoryCmp apiRepositoryCmp = builder.apiRepositoryCmp;

                    @Override
                    public OtherApiRepository get() {
                        // A null repository from the upstream component throws
                        // NullPointerException with this message during inject.
                        return Preconditions.checkNotNull(
                                apiRepositoryCmp.getOtherApiRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Created after the provider field is set, since the injector holds the provider reference
        // it receives.
        this.otherManagerMembersInjector =
                OtherManager_MembersInjector.create(getOtherApiRepositoryProvider);
    }

    @Override
    public void inject(OtherManager otherManager) {
        otherManagerMembersInjector.injectMembers(otherManager);
    }

    public static final class Builder {
        private ApiRepositoryCmp apiRepositoryCmp;

        private Builder() {
        }

        public OtherCmp build() {
            // Without apiRepositoryCmp(...) there is nothing to fetch the repository from, so
            // build throws IllegalStateException.
            if (apiRepositoryCmp == null) {
                throw new IllegalStateException(ApiRepositoryCmp.class.getCanonicalName() + " must be set");
            }
            return new DaggerOtherCmp(this);
        }

        public Builder apiRepositoryCmp(ApiRepositoryCmp apiRepositoryCmp) {
            this.apiRepositoryCmp = Preconditions.checkNotNull(apiRepositoryCmp);
            return this;
        }
    }
}
