/*
 * Adapts AppModule.provideMobileLimitVersionCache to Dagger's Factory interface, so the component
 * can obtain the String-keyed MobileLimitVersion cache.
 */
package com.nd.sdp.common.flowcontrol.di.module;

import com.nd.hy.android.commons.cache.SharedPrefCache;
import com.nd.sdp.common.flowcontrol.mvp.model.MobileLimitVersion;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideMobileLimitVersionCacheFactory
    implements Factory<SharedPrefCache<String, MobileLimitVersion>> {
  private final AppModule module;

  public AppModule_ProvideMobileLimitVersionCacheFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SharedPrefCache<String, MobileLimitVersion> get() {
    // If the module returns null, get() throws a NullPointerException with this message. A fresh
    // module call happens on each get(); the scoping is applied by the component.
    return Preconditions.checkNotNull(
        module.provideMobileLimitVersionCache(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPrefCache<String, MobileLimitVersion>> create(AppModule module) {
    return new AppModule_ProvideMobileLimitVersionCacheFactory(module);
  }
}
