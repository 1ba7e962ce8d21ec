/*
 * Implements the SDKCmp component. The Builder creates a default instance for any module not
 * supplied, then initialize wires every provider and members injector once. Providers wrapped in
 * ScopedProvider return one cached instance for the life of this component, while the current uid,
 * the expiration duration and the DbHelper provider are not cached here. Accessors such as
 * operator and processor read from these providers, and each inject method hands its target to the
 * matching members injector, which fills the target's fields from the same shared providers.
 * Classes with nothing to inject get a no-op injector.
 */
package com.nd.sdp.userinfoview.sdk.internal.di;

import android.content.Context;

import com.nd.sdp.userinfoview.sdk.IUIVSOperator;
import com.nd.sdp.userinfoview.sdk.internal.ProcessorManager;
import com.nd.sdp.userinfoview.sdk.internal.ProcessorManager$Module_ProcessorFactory;
import com.nd.sdp.userinfoview.sdk.internal.UIVSInstance;
import com.nd.sdp.userinfoview.sdk.internal.UIVSOperator;
import com.nd.sdp.userinfoview.sdk.internal.UIVSOperator$Module_GetIUIVSOperatorFactory;
import com.nd.sdp.userinfoview.sdk.internal.UIVSOperator_MembersInjector;
import com.nd.sdp.userinfoview.sdk.internal.cache.CacheDao;
import com.nd.sdp.userinfoview.sdk.internal.cache.CacheDao$Module_DbDaoFactory;
import com.nd.sdp.userinfoview.sdk.internal.cache.CacheDao_MembersInjector;
import com.nd.sdp.userinfoview.sdk.internal.cache.ICacheDao;
import com.nd.sdp.userinfoview.sdk.internal.dao.RefreshUserDataDao;
import com.nd.sdp.userinfoview.sdk.internal.dao.TemplateDao;
import com.nd.sdp.userinfoview.sdk.internal.dao.TemplateUpdateTimeDao;
import com.nd.sdp.userinfoview.sdk.internal.dao.UserDataDao;
import com.nd.sdp.userinfoview.sdk.internal.database.DbDao;
import com.nd.sdp.userinfoview.sdk.internal.database.DbDao$Module_DbDaoFactory;
import com.nd.sdp.userinfoview.sdk.internal.database.DbHandler;
import com.nd.sdp.userinfoview.sdk.internal.database.DbHandler_MembersInjector;
import com.nd.sdp.userinfoview.sdk.internal.database.DbHelper_Factory;
import com.nd.sdp.userinfoview.sdk.internal.database.IDbDao;
import com.nd.sdp.userinfoview.sdk.internal.name.INameCache;
import com.nd.sdp.userinfoview.sdk.internal.name.NameCache;
import com.nd.sdp.userinfoview.sdk.internal.name.NameCache$Module_CacheFactory;
import com.nd.sdp.userinfoview.sdk.internal.name.NameCache_MembersInjector;
import com.nd.sdp.userinfoview.sdk.internal.provider.CacheProvider;
import com.nd.sdp.userinfoview.sdk.internal.provider.CacheProvider_MembersInjector;
import com.nd.sdp.userinfoview.sdk.internal.provider.DbProvider;
import com.nd.sdp.userinfoview.sdk.internal.provider.DbProvider_MembersInjector;
import com.nd.sdp.userinfoview.sdk.internal.provider.NetProvider;
import com.nd.sdp.userinfoview.sdk.internal.provider.NetProvider_MembersInjector;
import com.nd.sdp.userinfoview.sdk.process.IProcessorManager;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerSDKCmp implements SDKCmp {
    private Provider<Context> getAppContextProvider;
    private Provider<Long> getCurrentUidProvider;
    private Provider<IUIVSOperator> getIUIVSOperatorProvider;
    private Provider<IProcessorManager> processorProvider;
    private Provider<IDbDao> dbDaoProvider;
    /**
     * Serves ICacheDao from CacheDao.Module, while dbDaoProvider serves IDbDao from DbDao.Module;
     * the two names differ only by the numeric suffix.
     */
    private Provider<ICacheDao> dbDaoProvider2;
    private Provider<INameCache> cacheProvider;
    private MembersInjector<DbProvider> dbProviderMembersInjector;
    private MembersInjector<NetProvider> netProviderMembersInjector;
    private MembersInjector<DbHandler> dbHandlerMembersInjector;
    /**
     * Raw and not wrapped in ScopedProvider, so this component does not cache what its get calls
     * return.
     */
    private Provider dbHelperProvider;
    private MembersInjector<CacheProvider> cacheProviderMembersInjector;
    private Provider<Long> getInvalidDurationProvider;
    private MembersInjector<UIVSOperator> uIVSOperatorMembersInjector;
    private MembersInjector<CacheDao> cacheDaoMembersInjector;
    private MembersInjector<NameCache> nameCacheMembersInjector;

    /**
     * Private, so instances come only from Builder.build, which ensures every module field is
     * non-null before initialize reads it.
     */
    private DaggerSDKCmp(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Shortcut for a component with every module defaulted; Dagger.getSDKCmp uses it.
     */
    public static SDKCmp create() {
        return builder().build();
    }

    /**
     * Order matters here because each injector captures the provider field values at the moment it
     * is created, so every provider it takes must already be assigned above it. For example,
     * getInvalidDurationProvider is set before the UIVSOperator and NameCache injectors; moving it
     * below them would hand both injectors null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // ScopedProvider keeps the first context returned, which matches the @Singleton on
        // DIModule.getAppContext.
        this.getAppContextProvider = ScopedProvider.create(DIModule_GetAppContextFactory.create(builder.dIModule));
        // Left unscoped so each getCurrentUid call or injection asks for the id again instead of
        // keeping the first value.
        this.getCurrentUidProvider = DIModule_GetCurrentUidFactory.create(builder.dIModule);
        this.getIUIVSOperatorProvider = ScopedProvider.create(UIVSOperator$Module_GetIUIVSOperatorFactory.create(builder.module));
        this.processorProvider = ScopedProvider.create(ProcessorManager$Module_ProcessorFactory.create(builder.module2));
        this.dbDaoProvider = ScopedProvider.create(DbDao$Module_DbDaoFactory.create(builder.module3));
        this.dbDaoProvider2 = ScopedProvider.create(CacheDao$Module_DbDaoFactory.create(builder.module4));
        this.cacheProvider = ScopedProvider.create(NameCache$Module_CacheFactory.create(builder.module5));
        // DbProvider and NetProvider receive the same five providers, so both get the same scoped
        // DAO, cache, processor and context instances.
        this.dbProviderMembersInjector = DbProvider_MembersInjector.create(dbDaoProvider, dbDaoProvider2, processorProvider, cacheProvider, getAppContextProvider);
        this.netProviderMembersInjector = NetProvider_MembersInjector.create(dbDaoProvider, dbDaoProvider2, processorProvider, cacheProvider, getAppContextProvider);
        // DbHelper has no injected fields, so it gets a no-op injector, and its factory is given
        // the app context provider.
        this.dbHelperProvider = DbHelper_Factory.create((MembersInjector) MembersInjectors.noOp(), getAppContextProvider);
        this.dbHandlerMembersInjector = DbHandler_MembersInjector.create(dbHelperProvider);
        // CacheProvider is injected only with the scoped ICacheDao.
        this.cacheProviderMembersInjector = CacheProvider_MembersInjector.create(dbDaoProvider2);
        // Unscoped, so the expiration value is read at each injection of a UIVSOperator or
        // NameCache, and a change made before that injection takes effect.
        this.getInvalidDurationProvider = DIModule_GetInvalidDurationFactory.create(builder.dIModule);
        this.uIVSOperatorMembersInjector = UIVSOperator_MembersInjector.create(getInvalidDurationProvider, dbDaoProvider2, processorProvider, cacheProvider, getAppContextProvider);
        this.cacheDaoMembersInjector = CacheDao_MembersInjector.create(getAppContextProvider);
        this.nameCacheMembersInjector = NameCache_MembersInjector.create(getAppContextProvider, getInvalidDurationProvider);
    }

    @Override
    public Context getAppContext() {
        return getAppContextProvider.get();
    }

    /**
     * Unboxes the factory's Long; because the factory checks for null, this unboxing never throws
     * a NullPointerException.
     */
    @Override
    public long getCurrentUid() {
        return getCurrentUidProvider.get();
    }

    /**
     * Returns the same IUIVSOperator on every call because its provider is scoped.
     */
    @Override
    public IUIVSOperator operator() {
        return getIUIVSOperatorProvider.get();
    }

    @Override
    public IProcessorManager processor() {
        return processorProvider.get();
    }

    @Override
    public void inject(DbProvider target) {
        dbProviderMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(NetProvider target) {
        netProviderMembersInjector.injectMembers(target);
    }

    /**
     * DbDao has no members for this component to inject, so the call leaves the target unchanged;
     * the other noOp inject methods below behave the same way.
     */
    @Override
    public void inject(DbDao target) {
        MembersInjectors.<DbDao>noOp().injectMembers(target);
    }

    @Override
    public void inject(DbHandler target) {
        dbHandlerMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(CacheProvider target) {
        cacheProviderMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(UserDataDao target) {
        MembersInjectors.<UserDataDao>noOp().injectMembers(target);
    }

    @Override
    public void inject(TemplateDao target) {
        MembersInjectors.<TemplateDao>noOp().injectMembers(target);
    }

    @Override
    public void inject(TemplateUpdateTimeDao target) {
        MembersInjectors.<TemplateUpdateTimeDao>noOp().injectMembers(target);
    }

    @Override
    public void inject(UIVSOperator target) {
        uIVSOperatorMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(CacheDao target) {
        cacheDaoMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(UIVSInstance target) {
        MembersInjectors.<UIVSInstance>noOp().injectMembers(target);
    }

    @Override
    public void inject(ProcessorManager target) {
        MembersInjectors.<ProcessorManager>noOp().injectMembers(target);
    }

    @Override
    public void inject(NameCache target) {
        nameCacheMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(RefreshUserDataDao target) {
        MembersInjectors.<RefreshUserDataDao>noOp().injectMembers(target);
    }

    /**
     * Collects optional module instances, and build replaces any that are left unset with a new
     * default. Calling a setter twice keeps the last module passed.
     */
    public static final class Builder {
        private DIModule dIModule;
        private UIVSOperator.Module module;
        private ProcessorManager.Module module2;
        private DbDao.Module module3;
        private CacheDao.Module module4;
        private NameCache.Module module5;

        private Builder() {
        }

        /**
         * Each call returns a new component, but components from the same builder share the same
         * module objects.
         */
        public SDKCmp build() {
            if (dIModule == null) {
                this.dIModule = new DIModule();
            }
            if (module == null) {
                this.module = new UIVSOperator.Module();
            }
            if (module2 == null) {
                this.module2 = new ProcessorManager.Module();
            }
            if (module3 == null) {
                this.module3 = new DbDao.Module();
            }
            if (module4 == null) {
                this.module4 = new CacheDao.Module();
            }
            if (module5 == null) {
                this.module5 = new NameCache.Module();
            }
            return new DaggerSDKCmp(this);
        }

        public Builder dIModule(DIModule dIModule) {
            // checkNotNull throws a NullPointerException on null, so a null argument fails here
            // instead of being quietly replaced by a default in build.
            this.dIModule = Preconditions.checkNotNull(dIModule);
            return this;
        }

        /**
         * The overload is chosen by the module's static type. This one stores into module3, which
         * initialize passes to DbDao's factory; module, module2, module4 and module5 feed
         * UIVSOperator, ProcessorManager, CacheDao and NameCache.
         */
        public Builder module(DbDao.Module module) {
            this.module3 = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder module(UIVSOperator.Module module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder module(CacheDao.Module module) {
            this.module4 = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder module(ProcessorManager.Module module) {
            this.module2 = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder module(NameCache.Module module) {
            this.module5 = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
