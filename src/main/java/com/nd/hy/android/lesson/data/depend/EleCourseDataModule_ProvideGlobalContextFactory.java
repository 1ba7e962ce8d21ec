package com.nd.hy.android.lesson.data.depend;

import android.content.Context;

import dagger.internal.Factory;

/**
 * Factory for Context; it holds no state besides the module.
 */
public final class EleCourseDataModule_ProvideGlobalContextFactory implements Factory<Context> {
  private final EleCourseDataModule module;

  public EleCourseDataModule_ProvideGlobalContextFactory(EleCourseDataModule module) {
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

  public static Factory<Context> create(EleCourseDataModule module) {  
    return new EleCourseDataModule_ProvideGlobalContextFactory(module);
  }
}
