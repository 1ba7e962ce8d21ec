/*
 * Turns the module's exercise-course method into a Factory. Get delegates to the module on every
 * call, and the single-instance behavior comes from the ScopedProvider that the component places
 * around this factory.
 */
package com.nd.ele.android.exp.container.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer;

import dagger.internal.Factory;

public final class DataLayerModule_ProvideExerciseCourseServiceFactory implements Factory<DataLayer.ExerciseCourseService> {
  private final DataLayerModule module;

  public DataLayerModule_ProvideExerciseCourseServiceFactory(DataLayerModule module) {  
    this.module = module;
  }

  @Override
  public DataLayer.ExerciseCourseService get() {  
    DataLayer.ExerciseCourseService provided = module.provideExerciseCourseService();
    // Enforces the non-null contract by throwing a NullPointerException when the module returns
    // null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DataLayer.ExerciseCourseService> create(DataLayerModule module) {  
    return new DataLayerModule_ProvideExerciseCourseServiceFactory(module);
  }
}
