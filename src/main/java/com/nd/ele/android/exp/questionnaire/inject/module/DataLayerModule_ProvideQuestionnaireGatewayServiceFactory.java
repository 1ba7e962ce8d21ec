/*
 * Exposes DataLayerModule.provideQuestionnaireGatewayService as a Factory; the component wraps it
 * in a ScopedProvider, so only one gateway service exists per component.
 */
package com.nd.ele.android.exp.questionnaire.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer;

import dagger.internal.Factory;

public final class DataLayerModule_ProvideQuestionnaireGatewayServiceFactory
    implements Factory<DataLayer.QuestionnaireGatewayService> {
  private final DataLayerModule module;

  public DataLayerModule_ProvideQuestionnaireGatewayServiceFactory(DataLayerModule module) {
    this.module = module;
  }

  @Override
  public DataLayer.QuestionnaireGatewayService get() {
    // No caching happens here: every get asks the module again, and the default module creates a
    // new manager each time.
    DataLayer.QuestionnaireGatewayService provided = module.provideQuestionnaireGatewayService();
    // Null is not allowed and raises NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DataLayer.QuestionnaireGatewayService> create(DataLayerModule module) {
    return new DataLayerModule_ProvideQuestionnaireGatewayServiceFactory(module);
  }
}
