/*
 * Factory that returns the module's context on each get and throws if it is null; the component
 * wraps it in a ScopedProvider, so the module is asked once.
 */
package com.nd.sdp.android.ele.smartlink.request;

import android.content.Context;

import dagger.internal.Factory;

public final class EleSmartLinkComponentDataModule_ProvideGlobalContextFactory
    implements Factory<Context> {
  private final EleSmartLinkComponentDataModule module;

  public EleSmartLinkComponentDataModule_ProvideGlobalContextFactory(
      EleSmartLinkComponentDataModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    Context provided = module.provideGlobalContext();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Context> create(EleSmartLinkComponentDataModule module) {
    return new EleSmartLinkComponentDataModule_ProvideGlobalContextFactory(module);
  }
}
