/*
 * Provides one DegradeWrapper that DegradeModule builds from the ConfigurationParams of a required
 * CommonCmp. Because the wrapper is cached per component, commonCmp is asked for the params only
 * when the wrapper is first built by getDegradeHelper. The Builder defaults the module but throws
 * if no CommonCmp was supplied.
 */
package com.nd.uc.account.internal.di.cmp;

import com.nd.uc.account.internal.bean.entity.ConfigurationParams;
import com.nd.uc.account.internal.di.module.DegradeModule;
import com.nd.uc.account.internal.di.module.DegradeModule_GetDegradeHelperFactory;
import com.nd.uc.account.internal.net.degrade.DegradeWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerDegradeCmp implements DegradeCmp {

    /**
     * Adapts CommonCmp.getConfigurationParams into a Factory without caching; a null result throws
     * NullPointerException with the message below.
     */
    private final class GetConfigurationParamsProvider implements Factory<ConfigurationParams> {

        private final CommonCmp commonCmp;

        GetConfigurationParamsProvider(CommonCmp commonCmp) {
            this.commonCmp = commonCmp;
        }

        @Override
        public ConfigurationParams get() {
            return Preconditions.checkNotNull(
                    commonCmp.getConfigurationParams(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private Provider<ConfigurationParams> getConfigurationParamsProvider;

    private Provider<DegradeWrapper> getDegradeHelperProvider;

    private DaggerDegradeCmp(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        this.getConfigurationParamsProvider = new GetConfigurationParamsProvider(builder.commonCmp);

        // Scoped, so the module runs once, on the first getDegradeHelper call, and every later
        // call returns that same wrapper.
        this.getDegradeHelperProvider =
                ScopedProvider.create(
                        DegradeModule_GetDegradeHelperFactory.create(
                                builder.degradeModule, getConfigurationParamsProvider));
    }

    @Override
    public DegradeWrapper getDegradeHelper() {
        // The first call triggers reading params from commonCmp; after that no dependency is
        // touched.
        return getDegradeHelperProvider.get();
    }

    public static final class Builder {
        private DegradeModule degradeModule;

        private CommonCmp commonCmp;

        private Builder() {
        }

        public DegradeCmp build() {
            if (degradeModule == null) {
                degradeModule = new DegradeModule();
            }
            // No default exists for CommonCmp, so build fails with IllegalStateException when
            // commonCmp was never called.
            if (commonCmp == null) {
                throw new IllegalStateException(CommonCmp.class.getCanonicalName() + " must be set");
            }
            return new DaggerDegradeCmp(this);
        }

        public Builder degradeModule(DegradeModule degradeModule) {
            this.degradeModule = Preconditions.checkNotNull(degradeModule);
            return this;
        }

        public Builder commonCmp(CommonCmp commonCmp) {
            this.commonCmp = Preconditions.checkNotNull(commonCmp);
            return this;
        }
    }
}
