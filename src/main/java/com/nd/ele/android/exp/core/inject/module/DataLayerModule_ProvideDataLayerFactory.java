/*
 * Adapts DataLayerModule.provideDataLayer to Dagger's Factory interface. Both service dependencies
 * are pulled from injected Providers on each get() rather than at construction, so those providers
 * decide whether service instances are reused.
 */
package com.nd.ele.android.exp.core.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataLayerModule_ProvideDataLayerFactory implements Factory<DataLayer> {
  private final DataLayerModule module;

  private final Provider<DataLayer.ExamService> examServiceProvider;

  private final Provider<DataLayer.AnswerService> answerServiceProvider;

  public DataLayerModule_ProvideDataLayerFactory(
      DataLayerModule module,
      Provider<DataLayer.ExamService> examServiceProvider,
      Provider<DataLayer.AnswerService> answerServiceProvider) {
    this.module = module;
    this.examServiceProvider = examServiceProvider;
    this.answerServiceProvider = answerServiceProvider;
  }

  @Override
  public DataLayer get() {
    // The exam service is fetched before the answer service, matching the module method's
    // parameter order. A null return is rejected because the provider method is not @Nullable.
    DataLayer provided =
        module.provideDataLayer(examServiceProvider.get(), answerServiceProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static creator taking the same three arguments as the constructor.
   */
  public static Factory<DataLayer> create(
      DataLayerModule module,
      Provider<DataLayer.ExamService> examServiceProvider,
      Provider<DataLayer.AnswerService> answerServiceProvider) {
    return new DataLayerModule_ProvideDataLayerFactory(
        module, examServiceProvider, answerServiceProvider);
  }
}
