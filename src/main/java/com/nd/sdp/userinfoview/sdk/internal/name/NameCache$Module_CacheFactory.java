package com.nd.sdp.userinfoview.sdk.internal.name;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NameCache$Module_CacheFactory implements Factory<INameCache> {
  private final NameCache.Module module;

  public NameCache$Module_CacheFactory(NameCache.Module module) {
    this.module = module;
  }

  @Override
  public INameCache get() {
    return Preconditions.checkNotNull(
        module.cache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<INameCache> create(NameCache.Module module) {
    return new NameCache$Module_CacheFactory(module);
  }
}
