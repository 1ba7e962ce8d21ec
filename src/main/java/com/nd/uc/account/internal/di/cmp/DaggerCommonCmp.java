/*
 * Implements CommonCmp by building a chain of providers. The required CommonParamsModule supplies
 * app id, account type and ConfigurationParams; ContextModule derives the context from those
 * params, and SharedPreferencesUtil is built from that context. User, org and institution ids and
 * the fixed time are computed through managers fetched from the required NdUcCmp on demand, while
 * HttpSecurityHelper and SensitiveLooker come from their own modules. Only the preferences and the
 * HTTP security helper are cached per component; every other getter calls its module method again
 * each time.
 */
package com.nd.uc.account.internal.di.cmp;

import android.content.Context;

import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;
import com.nd.uc.account.internal.AuthenticationManager;
import com.nd.uc.account.internal.HttpSecurityHelper;
import com.nd.uc.account.internal.OrgManager;
import com.nd.uc.account.internal.OtherManager;
import com.nd.uc.account.internal.bean.entity.ConfigurationParams;
import com.nd.uc.account.internal.di.NdUcCmp;
import com.nd.uc.account.internal.di.module.CommonParamsModule;
import com.nd.uc.account.internal.di.module.CommonParamsModule_GetAccountTypeFactory;
import com.nd.uc.account.internal.di.module.CommonParamsModule_GetAppIdFactory;
import com.nd.uc.account.internal.di.module.CommonParamsModule_GetCurrentOrgIdFactory;
import com.nd.uc.account.internal.di.module.CommonParamsModule_GetCurrentUserIdFactory;
import com.nd.uc.account.internal.di.module.CommonParamsModule_GetInstIdFactory;
import com.nd.uc.account.internal.di.module.CommonParamsModule_ParamsFactory;
import com.nd.uc.account.internal.di.module.ContextModule;
import com.nd.uc.account.internal.di.module.ContextModule_GetContextFactory;
import com.nd.uc.account.internal.di.module.HttpSecurityModule;
import com.nd.uc.account.internal.di.module.HttpSecurityModule_HttpSecurityHelperFactory;
import com.nd.uc.account.internal.di.module.SensitiveLookerModule;
import com.nd.uc.account.internal.di.module.SensitiveLookerModule_ProvideSensitiveLookerFactory;
import com.nd.uc.account.internal.di.module.SharedPreferencesModule;
import com.nd.uc.account.internal.di.module.SharedPreferencesModule_GetSharedPreferencesFactory;
import com.nd.uc.account.internal.di.module.TimeModule;
import com.nd.uc.account.internal.di.module.TimeModule_GetFixedTimeFactory;
import com.nd.uc.account.internal.helper.SensitiveLooker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerCommonCmp implements CommonCmp {

    /**
     * Bridges NdUcCmp.getAuthenticationManager into this component; with no caching, the manager
     * is requested from ndUcCmp every time the user or org id is read.
     */
    private final class GetAuthenticationManagerProvider implements Factory<AuthenticationManager> {

        private final NdUcCmp ndUcCmp;

        GetAuthenticationManagerProvider(NdUcCmp ndUcCmp) {
            this.ndUcCmp = ndUcCmp;
        }

        @Override
        public AuthenticationManager get() {
            // A null manager from ndUcCmp becomes a NullPointerException with this message, so the
            // id factories never see null.
            return Preconditions.checkNotNull(
                    ndUcCmp.getAuthenticationManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same bridge for OrgManager, consumed only by the institution id factory.
     */
    private final class GetOrgManagerProvider implements Factory<OrgManager> {

        private final NdUcCmp ndUcCmp;

        GetOrgManagerProvider(NdUcCmp ndUcCmp) {
            this.ndUcCmp = ndUcCmp;
        }

        @Override
        public OrgManager get() {
            return Preconditions.checkNotNull(
                    ndUcCmp.getOrgManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same bridge for OtherManager, consumed only by the fixed time factory.
     */
    private final class GetOtherManagerProvider implements Factory<OtherManager> {

        private final NdUcCmp ndUcCmp;

        GetOtherManagerProvider(NdUcCmp ndUcCmp) {
            this.ndUcCmp = ndUcCmp;
        }

        @Override
        public OtherManager get() {
            return Preconditions.checkNotNull(
                    ndUcCmp.getOtherManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private Provider<String> getAppIdProvider;
    private Provider<String> getAccountTypeProvider;
    /**
     * Unscoped and shared by the context factory, the SensitiveLooker factory and
     * getConfigurationParams, so each of those asks the module for params again on every use.
     */
    private Provider<ConfigurationParams> paramsProvider;

    private Provider<Context> getContextProvider;

    private Provider<SharedPreferencesUtil> getSharedPreferencesProvider;

    private Provider<AuthenticationManager> getAuthenticationManagerProvider;

    private Provider<Long> getCurrentUserIdProvider;

    private Provider<Long> getCurrentOrgIdProvider;

    private Provider<OrgManager> getOrgManagerProvider;

    private Provider<Long> getInstIdProvider;

    private Provider<OtherManager> getOtherManagerProvider;

    private Provider<Long> getFixedTimeProvider;

    private Provider<HttpSecurityHelper> httpSecurityHelperProvider;

    private Provider<SensitiveLooker> provideSensitiveLookerProvider;

    private DaggerCommonCmp(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The order of assignments matters: each factory captures the provider references it is given,
     * so paramsProvider must exist before the context, the context before the preferences, and
     * each manager bridge before the id or time factory that uses it.
     */
    private void initialize(final Builder builder) {

        this.getAppIdProvider = CommonParamsModule_GetAppIdFactory.create(builder.commonParamsModule);
        this.getAccountTypeProvider =
                CommonParamsModule_GetAccountTypeFactory.create(builder.commonParamsModule);
        this.paramsProvider = CommonParamsModule_ParamsFactory.create(builder.commonParamsModule);
        this.getContextProvider =
                ContextModule_GetContextFactory.create(builder.contextModule, paramsProvider);
        // Scoped: the first call builds the preferences from the context, and later calls reuse
        // that object without consulting the context again.
        this.getSharedPreferencesProvider =
                ScopedProvider.create(
                        SharedPreferencesModule_GetSharedPreferencesFactory.create(
                                builder.sharedPreferencesModule, getContextProvider));

        this.getAuthenticationManagerProvider = new GetAuthenticationManagerProvider(builder.ndUcCmp);

        // Unscoped, so each getUserId call goes through the module with a fresh
        // AuthenticationManager lookup; the org id below is computed the same way.
        this.getCurrentUserIdProvider =
                CommonParamsModule_GetCurrentUserIdFactory.create(
                        builder.commonParamsModule, getAuthenticationManagerProvider);

        this.getCurrentOrgIdProvider =
                CommonParamsModule_GetCurrentOrgIdFactory.create(
                        builder.commonParamsModule, getAuthenticationManagerProvider);

        this.getOrgManagerProvider = new GetOrgManagerProvider(builder.ndUcCmp);
        // The institution id depends on OrgManager rather than AuthenticationManager, through the
        // same per-call lookup.
        this.getInstIdProvider =
                CommonParamsModule_GetInstIdFactory.create(
                        builder.commonParamsModule, getOrgManagerProvider);

        this.getOtherManagerProvider = new GetOtherManagerProvider(builder.ndUcCmp);
        // The fixed time is derived through OtherManager and recomputed on each getFixedTime call.
        this.getFixedTimeProvider =
                TimeModule_GetFixedTimeFactory.create(builder.timeModule, getOtherManagerProvider);

        // Scoped, with no other dependencies, so one HttpSecurityHelper serves this component for
        // its whole life.
        this.httpSecurityHelperProvider =
                ScopedProvider.create(
                        HttpSecurityModule_HttpSecurityHelperFactory.create(builder.httpSecurityModule));
        // Unscoped: each getSensitiveLooker call asks the module again, passing the params current
        // at that moment.
        this.provideSensitiveLookerProvider =
                SensitiveLookerModule_ProvideSensitiveLookerFactory.create(
                        builder.sensitiveLookerModule, paramsProvider);
    }

    @Override
    public String getAppId() {
        return getAppIdProvider.get();
    }

    @Override
    public String getAccountType() {
        return getAccountTypeProvider.get();
    }

    @Override
    public Context getContext() {
        return getContextProvider.get();
    }

    @Override
    public SharedPreferencesUtil getSharedPreferencesUtil() {
        return getSharedPreferencesProvider.get();
    }

    @Override
    public long getUserId() {
        // The provider yields a Long that is unboxed here; the three id getters and getFixedTime
        // all work this way.
        return getCurrentUserIdProvider.get();
    }

    @Override
    public long getOrgId() {
        return getCurrentOrgIdProvider.get();
    }

    @Override
    public long getInstId() {
        return getInstIdProvider.get();
    }

    @Override
    public long getFixedTime() {
        return getFixedTimeProvider.get();
    }

    @Override
    public HttpSecurityHelper getHttpSecurityHelper() {
        return httpSecurityHelperProvider.get();
    }

    @Override
    public ConfigurationParams getConfigurationParams() {
        // The same provider that feeds the context and SensitiveLooker factories, so all three see
        // the module's params.
        return paramsProvider.get();
    }

    @Override
    public SensitiveLooker getSensitiveLooker() {
        return provideSensitiveLookerProvider.get();
    }

    public static final class Builder {
        private CommonParamsModule commonParamsModule;

        private SharedPreferencesModule sharedPreferencesModule;

        private ContextModule contextModule;

        private TimeModule timeModule;

        private HttpSecurityModule httpSecurityModule;

        private SensitiveLookerModule sensitiveLookerModule;

        private NdUcCmp ndUcCmp;

        private Builder() {
        }

        /**
         * Two inputs are required, CommonParamsModule and NdUcCmp; the rest fall back to defaults.
         * CommonParamsModule is checked first, so when both are missing the exception names it.
         */
        public CommonCmp build() {
            if (commonParamsModule == null) {
                throw new IllegalStateException(
                        CommonParamsModule.class.getCanonicalName() + " must be set");
            }
            if (contextModule == null) {
                this.contextModule = new ContextModule();
            }
            if (sharedPreferencesModule == null) {
                this.sharedPreferencesModule = new SharedPreferencesModule();
            }
            if (timeModule == null) {
                this.timeModule = new TimeModule();
            }
            if (httpSecurityModule == null) {
                this.httpSecurityModule = new HttpSecurityModule();
            }
            if (sensitiveLookerModule == null) {
                this.sensitiveLookerModule = new SensitiveLookerModule();
            }

            // Checked after the defaults are filled in, so a missing NdUcCmp fails the build even
            // when every module was supplied.
            if (ndUcCmp == null) {
                throw new IllegalStateException(NdUcCmp.class.getCanonicalName() + " must be set");
            }
            return new DaggerCommonCmp(this);
        }


        public Builder commonParamsModule(CommonParamsModule commonParamsModule) {
            // Null is rejected here with NullPointerException; the other setters below follow the
            // same rule.
            this.commonParamsModule = Preconditions.checkNotNull(commonParamsModule);
            return this;
        }


        public Builder sharedPreferencesModule(SharedPreferencesModule sharedPreferencesModule) {
            this.sharedPreferencesModule = Preconditions.checkNotNull(sharedPreferencesModule);
            return this;
        }

        public Builder contextModule(ContextModule contextModule) {
            this.contextModule = Preconditions.checkNotNull(contextModule);
            return this;
        }


        public Builder timeModule(TimeModule timeModule) {
            this.timeModule = Preconditions.checkNotNull(timeModule);
            return this;
        }


        public Builder httpSecurityModule(HttpSecurityModule httpSecurityModule) {
            this.httpSecurityModule = Preconditions.checkNotNull(httpSecurityModule);
            return this;
        }


        public Builder sensitiveLookerModule(SensitiveLookerModule sensitiveLookerModule) {
            this.sensitiveLookerModule = Preconditions.checkNotNull(sensitiveLookerModule);
            return this;
        }


        /**
         * The parent component from which the three manager bridges are read lazily, when a value
         * is requested, not at build time.
         */
        public Builder ndUcCmp(NdUcCmp ndUcCmp) {
            this.ndUcCmp = Preconditions.checkNotNull(ndUcCmp);
            return this;
        }
    }
}
