/*
 * Dagger Factory for StudyClientApi that calls the held CourseStudyClientModule's provideClientApi
 * on each get, so nothing is cached between calls. The binding is not marked @Nullable, so a null
 * result makes get throw NullPointerException instead of returning it.
 */
package com.nd.hy.android.lesson.core.inject;

import com.nd.hy.android.lesson.core.service.StudyClientApi;

import dagger.internal.Factory;

public final class CourseStudyClientModule_ProvideClientApiFactory
    implements Factory<StudyClientApi> {
  private final CourseStudyClientModule module;

  public CourseStudyClientModule_ProvideClientApiFactory(CourseStudyClientModule module) {  
    this.module = module;
  }

  @Override
  public StudyClientApi get() {  
    StudyClientApi provided = module.provideClientApi();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<StudyClientApi> create(CourseStudyClientModule module) {  
    return new CourseStudyClientModule_ProvideClientApiFactory(module);
  }
}
