/*
 * Builds the DataLayer by first pulling one instance of each service from its provider, then
 * passing them to the module method, and rejects a null result. Nothing is cached here; caching
 * comes from the ScopedProvider that the component wraps around this factory.
 */
package com.nd.ele.android.exp.container.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataLayerModule_ProvideDataLayerFactory implements Factory<DataLayer> {
  private final DataLayerModule module;

  /**
   * The component passes its scoped service providers here, so repeated get calls receive the same
   * service instances.
   */
  private final Provider<DataLayer.ExamService> examServiceProvider;

  private final Provider<DataLayer.AnswerService> answerServiceProvider;

  private final Provider<DataLayer.ExerciseCourseService> exerciseCourseServiceProvider;

  private final Provider<DataLayer.WqService> wqServiceProvider;

  public DataLayerModule_ProvideDataLayerFactory(DataLayerModule module, Provider<DataLayer.ExamService> examServiceProvider, Provider<DataLayer.AnswerService> answerServiceProvider, Provider<DataLayer.ExerciseCourseService> exerciseCourseServiceProvider, Provider<DataLayer.WqService> wqServiceProvider) {  
    this.module = module;
    this.examServiceProvider = examServiceProvider;
    this.answerServiceProvider = answerServiceProvider;
    this.exerciseCourseServiceProvider = exerciseCourseServiceProvider;
    this.wqServiceProvider = wqServiceProvider;
  }

  @Override
  public DataLayer get() {  
    // Arguments are evaluated left to right, so services are obtained in exam, answer,
    // exercise-course, wq order. A failure in any provider aborts before the module method runs.
    DataLayer provided = module.provideDataLayer(examServiceProvider.get(), answerServiceProvider.get(), exerciseCourseServiceProvider.get(), wqServiceProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DataLayer> create(DataLayerModule module, Provider<DataLayer.ExamService> examServiceProvider, Provider<DataLayer.AnswerService> answerServiceProvider, Provider<DataLayer.ExerciseCourseService> exerciseCourseServiceProvider, Provider<DataLayer.WqService> wqServiceProvider) {  
    return new DataLayerModule_ProvideDataLayerFactory(module, examServiceProvider, answerServiceProvider, exerciseCourseServiceProvider, wqServiceProvider);
  }
}
