package com.nd.sdp.common.flowcontrol.di.module;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideUserVisitRecordCacheFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  public AppModule_ProvideUserVisitRecordCacheFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    // DaggerAppComponent wraps this factory in ScopedProvider to keep one instance.
    return Preconditions.checkNotNull(
        module.provideUserVisitRecordCache(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(AppModule module) {
    return new AppModule_ProvideUserVisitRecordCacheFactory(module);
  }
}
