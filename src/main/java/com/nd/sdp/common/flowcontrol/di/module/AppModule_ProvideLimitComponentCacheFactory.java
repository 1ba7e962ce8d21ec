/*
 * Adapts AppModule.provideLimitComponentCache to Dagger's Factory interface. It returns the
 * module's SharedPrefCache of LimitComponent values keyed by String, and null results are
 * rejected.
 */
package com.nd.sdp.common.flowcontrol.di.module;

import com.nd.hy.android.commons.cache.SharedPrefCache;
import com.nd.sdp.common.flowcontrol.mvp.model.LimitComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideLimitComponentCacheFactory
    implements Factory<SharedPrefCache<String, LimitComponent>> {
  private final AppModule module;

  public AppModule_ProvideLimitComponentCacheFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SharedPrefCache<String, LimitComponent> get() {
    // Nothing is cached here, so every get() calls the module again. DaggerAppComponent adds the
    // once-only behaviour by wrapping this factory in a ScopedProvider.
    return Preconditions.checkNotNull(
        module.provideLimitComponentCache(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPrefCache<String, LimitComponent>> create(AppModule module) {
    return new AppModule_ProvideLimitComponentCacheFactory(module);
  }
}
