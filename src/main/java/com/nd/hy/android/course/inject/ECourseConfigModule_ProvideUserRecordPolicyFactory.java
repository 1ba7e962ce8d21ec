/*
 * Adapts ECourseConfigModule.provideUserRecordPolicy to a Provider. Each get() builds a new policy
 * object through the module, and a null result throws NullPointerException because the provide
 * method is not marked @Nullable.
 */
package com.nd.hy.android.course.inject;

import com.nd.hy.android.platform.course.core.views.common.IUserRecordPolicy;

import dagger.internal.Factory;

public final class ECourseConfigModule_ProvideUserRecordPolicyFactory
    implements Factory<IUserRecordPolicy> {
  private final ECourseConfigModule module;

  public ECourseConfigModule_ProvideUserRecordPolicyFactory(ECourseConfigModule module) {
    this.module = module;
  }

  @Override
  public IUserRecordPolicy get() {
    IUserRecordPolicy provided = module.provideUserRecordPolicy();
if (provided == null) {
  throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
}
return provided;
  }

  public static Factory<IUserRecordPolicy> create(ECourseConfigModule module) {
    return new ECourseConfigModule_ProvideUserRecordPolicyFactory(module);
  }
}
