package com.nd.sdp.userinfoview.single.internal.view.types;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Factory$Module_FactoryFactory implements Factory<IFactory> {
  private final com.nd.sdp.userinfoview.single.internal.view.types.Factory.Module module;

  public Factory$Module_FactoryFactory(com.nd.sdp.userinfoview.single.internal.view.types.Factory.Module module) {
    this.module = module;
  }

  @Override
  public IFactory get() {
    return Preconditions.checkNotNull(module.factory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IFactory> create(com.nd.sdp.userinfoview.single.internal.view.types.Factory.Module module) {
    return new Factory$Module_FactoryFactory(module);
  }
}
