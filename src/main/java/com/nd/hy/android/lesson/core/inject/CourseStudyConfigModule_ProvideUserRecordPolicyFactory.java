/*
 * Dagger Factory for IUserRecordPolicy that calls the held CourseStudyConfigModule's
 * provideUserRecordPolicy on every get, with no caching between calls. The binding is not
 * @Nullable, so a null result makes get throw NullPointerException. The static create method wraps
 * a module in a new factory.
 */
package com.nd.hy.android.lesson.core.inject;

import com.nd.hy.android.lesson.core.views.common.IUserRecordPolicy;

import dagger.internal.Factory;

public final class CourseStudyConfigModule_ProvideUserRecordPolicyFactory
    implements Factory<IUserRecordPolicy> {
  private final CourseStudyConfigModule module;

  public CourseStudyConfigModule_ProvideUserRecordPolicyFactory(
      CourseStudyConfigModule module) {  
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

  public static Factory<IUserRecordPolicy> create(CourseStudyConfigModule module) {  
    return new CourseStudyConfigModule_ProvideUserRecordPolicyFactory(module);
  }
}
