/*
 * Builds the DataLayer on demand. get pulls one instance from each of the four service providers,
 * in gateway, exam, channel and questionnaire-service order, and passes them to
 * DataLayerModule.provideDataLayer. The providers are held as given, so when the component hands
 * in ScopedProvider wrappers, every DataLayer built here reuses the same services.
 */
package com.nd.ele.android.exp.questionnaire.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataLayerModule_ProvideDataLayerFactory implements Factory<DataLayer> {
  private final DataLayerModule module;
  private final Provider<DataLayer.QuestionnaireGatewayService> questionnaireGatewayServiceProvider;
  private final Provider<DataLayer.ExamService> examServiceProvider;
  private final Provider<DataLayer.ChannelApiService> channelApiServiceProvider;
  private final Provider<DataLayer.QuestionnaireServiceService> questionnaireServiceServiceProvider;

  /**
   * Stores the providers without calling them; no service is created until get runs.
   */
  public DataLayerModule_ProvideDataLayerFactory(
      DataLayerModule module,
      Provider<DataLayer.QuestionnaireGatewayService> questionnaireGatewayServiceProvider,
      Provider<DataLayer.ExamService> examServiceProvider,
      Provider<DataLayer.ChannelApiService> channelApiServiceProvider,
      Provider<DataLayer.QuestionnaireServiceService> questionnaireServiceServiceProvider) {
    this.module = module;
    this.questionnaireGatewayServiceProvider = questionnaireGatewayServiceProvider;
    this.examServiceProvider = examServiceProvider;
    this.channelApiServiceProvider = channelApiServiceProvider;
    this.questionnaireServiceServiceProvider = questionnaireServiceServiceProvider;
  }

  @Override
  public DataLayer get() {
    // Each provider is asked again on every call, so uncached providers here would create fresh
    // services each time.
    DataLayer provided =
        module.provideDataLayer(questionnaireGatewayServiceProvider.get(),
            examServiceProvider.get(),
            channelApiServiceProvider.get(),
            questionnaireServiceServiceProvider.get());
    // A null from the module becomes a NullPointerException instead of reaching callers.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point used by the component; it does the same as the public constructor.
   */
  public static Factory<DataLayer> create(
      DataLayerModule module,
      Provider<DataLayer.QuestionnaireGatewayService> questionnaireGatewayServiceProvider,
      Provider<DataLayer.ExamService> examServiceProvider,
      Provider<DataLayer.ChannelApiService> channelApiServiceProvider,
      Provider<DataLayer.QuestionnaireServiceService> questionnaireServiceServiceProvider) {
    return new DataLayerModule_ProvideDataLayerFactory(module, questionnaireGatewayServiceProvider, examServiceProvider, channelApiServiceProvider, questionnaireServiceServiceProvider);
  }
}
