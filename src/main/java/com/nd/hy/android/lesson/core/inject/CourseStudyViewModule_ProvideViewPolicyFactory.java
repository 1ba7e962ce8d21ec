/*
 * Dagger Factory for ICourseStudyPolicy. Each get calls the module's provideViewPolicy, so every
 * request yields a new SimpleCourseStudyPolicy. A null return would make get throw
 * NullPointerException, since the binding is not @Nullable.
 */
package com.nd.hy.android.lesson.core.inject;

import com.nd.hy.android.lesson.core.views.common.ICourseStudyPolicy;

import dagger.internal.Factory;

public final class CourseStudyViewModule_ProvideViewPolicyFactory
    implements Factory<ICourseStudyPolicy> {
  private final CourseStudyViewModule module;

  public CourseStudyViewModule_ProvideViewPolicyFactory(CourseStudyViewModule module) {  
    this.module = module;
  }

  @Override
  public ICourseStudyPolicy get() {  
    ICourseStudyPolicy provided = module.provideViewPolicy();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ICourseStudyPolicy> create(CourseStudyViewModule module) {  
    return new CourseStudyViewModule_ProvideViewPolicyFactory(module);
  }
}
