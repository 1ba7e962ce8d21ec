/*
 * Adapts ECourseClientModule.provideClient to a Provider. Each get() calls the module again with
 * no caching. It throws NullPointerException on a null result, because the provide method is not
 * marked @Nullable.
 */
package com.nd.hy.android.course.inject;

import com.nd.hy.android.platform.course.core.service.StudyClientApi;

import dagger.internal.Factory;

public final class ECourseClientModule_ProvideClientFactory implements Factory<StudyClientApi> {
  private final ECourseClientModule module;

  public ECourseClientModule_ProvideClientFactory(ECourseClientModule module) {
    this.module = module;
  }

  @Override
  public StudyClientApi get() {
    StudyClientApi provided = module.provideClient();
if (provided == null) {
  throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
}
return provided;
  }

  public static Factory<StudyClientApi> create(ECourseClientModule module) {
    return new ECourseClientModule_ProvideClientFactory(module);
  }
}
