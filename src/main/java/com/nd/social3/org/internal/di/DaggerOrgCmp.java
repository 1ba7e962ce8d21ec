/*
 * Implements the OrgCmp component by wiring each accessor to a Provider built from one of five
 * modules. The Builder collects modules, build() fills any that were not supplied with a new
 * default instance, and the private constructor then runs initialize, which creates every provider
 * once. Each accessor just calls get() on its provider. Providers wrapped in ScopedProvider
 * compute their value on the first call and return that same object afterward, while the others
 * call the module method again on every access. A component is fully wired before any accessor can
 * be reached.
 */
package com.nd.social3.org.internal.di;

import android.content.Context;

import com.nd.ent.EntAppContext;
import com.nd.ent.EntAppContext$Module_GetAppContextFactory;
import com.nd.ent.ILog;
import com.nd.social3.org.IOrgManager;
import com.nd.social3.org.internal.ORGAdapter;
import com.nd.social3.org.internal.ORGAdapter$Module_GetIOrgManagerFactory;
import com.nd.social3.org.internal.http_dao.HttpDao;
import com.nd.social3.org.internal.orgsync.IncreaseSyncDelegate;
import com.nd.social3.org.internal.orgsync.IncreaseSyncDelegate$Module_GetIncreaseSynDelegateFactory;
import com.nd.social3.org.internal.orgsync.SyncDelegate;
import com.nd.social3.org.internal.orgsync.SyncDelegate$Module_GetSyncDelegateFactory;
import com.nd.social3.org.internal.orgsync.httpsync.HttpSync;

import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * DaggerOrgCmp
 */
public final class DaggerOrgCmp implements OrgCmp {

    /**
     * Assigned only in initialize and never reassigned; accessors rely on them being non-null,
     * which holds because the constructor is the only way to create an instance.
     */
    private Provider<Context> getAppContextProvider;
    private Provider<ILog> getILogProvider;
    private Provider<IOrgManager> getIOrgManagerProvider;
    private Provider<HttpDao> getHttpDaoProvider;
    private Provider<Long> currentUidProvider;
    private Provider<Long> getUCOrgIdProvider;
    private Provider<Boolean> isAppMigratedProvider;
    private Provider<Boolean> isVOrgProvider;
    private Provider<Long> getFixedTimeProvider;
    private Provider<Long> currentNodeIdProvider;
    private Provider<HttpSync> getSyncDelegateProvider;
    private Provider<IncreaseSyncDelegate> getIncreaseSynDelegateProvider;
    
    private DaggerOrgCmp(Builder builder) {  
      initialize(builder);
    }
    
    /**
     * Starts a builder with no modules set; any left unset get defaults in build().
     */
    public static Builder builder() {  
      return new Builder();
    }
    
    /**
     * Shortcut for a component that uses default instances of all five modules.
     */
    public static OrgCmp create() {  
      return builder().build();
    }

    /**
     * Each provider captures a module object from the builder, so its values come from that module
     * instance. build() has already replaced every null module, so none is null here.
     */
    private void initialize(final Builder builder) {  
    
      
      // Wrapped in ScopedProvider, so the Context is fetched once and the same instance is
      // returned for the life of this component.
      this.getAppContextProvider = ScopedProvider.create(EntAppContext$Module_GetAppContextFactory.create(builder.module));
    
      
      // Cached the same way, so getILog yields one logger per component.
      this.getILogProvider = ScopedProvider.create(OrgModule_GetILogFactory.create(builder.orgModule));
    
      
      this.getIOrgManagerProvider = ORGAdapter$Module_GetIOrgManagerFactory.create(builder.module2);
    
      
      // Not cached: every getHttpDao call runs OrgModule.getHttpDao again.
      this.getHttpDaoProvider = OrgModule_GetHttpDaoFactory.create(builder.orgModule);
    
      
      // This provider and the ones through currentNodeIdProvider are also uncached. The uid, org
      // id, flags, time and node id are therefore recomputed on each accessor call and follow
      // changes in login state or environment.
      this.currentUidProvider = OrgModule_CurrentUidFactory.create(builder.orgModule);
    
      
      this.getUCOrgIdProvider = OrgModule_GetUCOrgIdFactory.create(builder.orgModule);
    
      
      this.isAppMigratedProvider = OrgModule_IsAppMigratedFactory.create(builder.orgModule);
    
      
      this.isVOrgProvider = OrgModule_IsVOrgFactory.create(builder.orgModule);
    
      
      this.getFixedTimeProvider = OrgModule_GetFixedTimeFactory.create(builder.orgModule);
    
      
      this.currentNodeIdProvider = OrgModule_CurrentNodeIdFactory.create(builder.orgModule);
    
      
      // Cached: the first getSyncDelegate call fixes the HttpSync instance that is returned from
      // then on.
      this.getSyncDelegateProvider = ScopedProvider.create(SyncDelegate$Module_GetSyncDelegateFactory.create(builder.module3));
    
      
      this.getIncreaseSynDelegateProvider = ScopedProvider.create(IncreaseSyncDelegate$Module_GetIncreaseSynDelegateFactory.create(builder.module4));
    }
    
    @Override
    public Context appContext() {
      return getAppContextProvider.get();
    }
    
    @Override
    public ILog getILog() {
      return getILogProvider.get();
    }
    
    @Override
    public IOrgManager getIOrgManager() {
      return getIOrgManagerProvider.get();
    }
    
    @Override
    public HttpDao getHttpDao() {
      return getHttpDaoProvider.get();
    }
    
    /**
     * Unboxes the Long from the provider; the OrgModule factory rejects null, so unboxing cannot
     * hit a null here.
     */
    @Override
    public long getCurrentUid() {
      return currentUidProvider.get();
    }
    
    @Override
    public long getUCOrgId() {
      return getUCOrgIdProvider.get();
    }
    
    @Override
    public boolean isAppMigrated() {
      return isAppMigratedProvider.get();
    }
    
    @Override
    public boolean isVOrg() {
      return isVOrgProvider.get();
    }
    
    @Override
    public long getFixedTime() {
      return getFixedTimeProvider.get();
    }
    
    @Override
    public long getCurrentNodeId() {
      return currentNodeIdProvider.get();
    }
    
    @Override
    public HttpSync getSyncDelegate() {
      return getSyncDelegateProvider.get();
    }
    
    @Override
    public IncreaseSyncDelegate getIncreaseSyncDelegate() {
      return getIncreaseSynDelegateProvider.get();
    }
    
    /**
     * Collects optional module instances. Each setter rejects null with NullPointerException and
     * returns the builder for chaining, and a later call for the same module type replaces the
     * earlier value.
     */
    public static final class Builder {
      private OrgModule orgModule;
      private EntAppContext.Module module;
      private ORGAdapter.Module module2;
      private SyncDelegate.Module module3;
      private IncreaseSyncDelegate.Module module4;
    
      private Builder() {
      }
      
      /**
       * Defaults are filled in here rather than in the constructor, so modules set before build()
       * are kept. Calling build twice yields two separate components that share the same module
       * objects.
       */
      public OrgCmp build() {
        if (module == null) {
          this.module = new EntAppContext.Module();
        }
        if (orgModule == null) {
          this.orgModule = new OrgModule();
        }
        if (module2 == null) {
          this.module2 = new ORGAdapter.Module();
        }
        if (module3 == null) {
          this.module3 = new SyncDelegate.Module();
        }
        if (module4 == null) {
          this.module4 = new IncreaseSyncDelegate.Module();
        }
        return new DaggerOrgCmp(this);
      }
      
    
      public Builder orgModule(OrgModule orgModule) {
        this.orgModule = Preconditions.checkNotNull(orgModule);
        return this;
      }
      
    
      public Builder module(EntAppContext.Module module) {
        this.module = Preconditions.checkNotNull(module);
        return this;
      }
      
    
      /**
       * The module(...) overloads are told apart only by parameter type; this one stores into
       * module2.
       */
      public Builder module(ORGAdapter.Module module) {
        this.module2 = Preconditions.checkNotNull(module);
        return this;
      }
      
    
      public Builder module(SyncDelegate.Module module) {
        this.module3 = Preconditions.checkNotNull(module);
        return this;
      }
      
    
      public Builder module(IncreaseSyncDelegate.Module module) {
        this.module4 = Preconditions.checkNotNull(module);
        return this;
      }
      
    }
 
}
