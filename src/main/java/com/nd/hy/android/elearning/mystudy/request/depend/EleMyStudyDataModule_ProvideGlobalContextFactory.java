/*
 * Wraps EleMyStudyDataModule.provideGlobalContext as a Factory. Its get() returns the module's
 * stored application context and throws a NullPointerException if that context is null.
 */
package com.nd.hy.android.elearning.mystudy.request.depend;

import android.content.Context;

import dagger.internal.Factory;

public final class EleMyStudyDataModule_ProvideGlobalContextFactory implements Factory<Context> {
  /**
   * The module holds the context, so every get() returns the same object.
   */
  private final EleMyStudyDataModule module;

  public EleMyStudyDataModule_ProvideGlobalContextFactory(EleMyStudyDataModule module) {  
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

  public static Factory<Context> create(EleMyStudyDataModule module) {  
    return new EleMyStudyDataModule_ProvideGlobalContextFactory(module);
  }
}
