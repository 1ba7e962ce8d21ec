/*
 * Builds the DataLayer binding from the module plus one provider per service. The component
 * creates it with its nine scoped service providers and wraps it in its own ScopedProvider. On
 * get(), each service provider is asked for its instance in the module method's parameter order,
 * the module constructs the DataLayer, and a null result is rejected.
 */
package com.nd.ele.android.exp.core.data.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataLayerModule_ProvideDataLayerFactory implements Factory<DataLayer> {
  /**
   * The module whose provideDataLayer method does the construction. In the component, this same
   * module object also backs every service factory.
   */
  private final DataLayerModule module;

  /**
   * The service providers are stored as passed and are only called in get(), in the order of these
   * fields.
   */
  private final Provider<DataLayer.PkGatewayService> pkGatewayServiceProvider;

  private final Provider<DataLayer.ResourceGatewayService> resourceGatewayServiceProvider;

  private final Provider<DataLayer.AnswerService> answerServiceProvider;

  private final Provider<DataLayer.AnswerDbService> answerDbServiceProvider;

  private final Provider<DataLayer.MarkService> markServiceProvider;

  private final Provider<DataLayer.ElearningGatewayService> elearningGatewayServiceProvider;

  private final Provider<DataLayer.WqGatewayService> wqGatewayServiceProvider;

  private final Provider<DataLayer.WqService> wqServiceProvider;

  private final Provider<DataLayer.AnswerInteractiveModeInfoDbService> answerInteractiveModeInfoDbServiceProvider;

  public DataLayerModule_ProvideDataLayerFactory(DataLayerModule module, Provider<DataLayer.PkGatewayService> pkGatewayServiceProvider, Provider<DataLayer.ResourceGatewayService> resourceGatewayServiceProvider, Provider<DataLayer.AnswerService> answerServiceProvider, Provider<DataLayer.AnswerDbService> answerDbServiceProvider, Provider<DataLayer.MarkService> markServiceProvider, Provider<DataLayer.ElearningGatewayService> elearningGatewayServiceProvider, Provider<DataLayer.WqGatewayService> wqGatewayServiceProvider, Provider<DataLayer.WqService> wqServiceProvider, Provider<DataLayer.AnswerInteractiveModeInfoDbService> answerInteractiveModeInfoDbServiceProvider) {  
    this.module = module;
    this.pkGatewayServiceProvider = pkGatewayServiceProvider;
    this.resourceGatewayServiceProvider = resourceGatewayServiceProvider;
    this.answerServiceProvider = answerServiceProvider;
    this.answerDbServiceProvider = answerDbServiceProvider;
    this.markServiceProvider = markServiceProvider;
    this.elearningGatewayServiceProvider = elearningGatewayServiceProvider;
    this.wqGatewayServiceProvider = wqGatewayServiceProvider;
    this.wqServiceProvider = wqServiceProvider;
    this.answerInteractiveModeInfoDbServiceProvider = answerInteractiveModeInfoDbServiceProvider;
  }

  @Override
  public DataLayer get() {  
    // All nine get() calls run before provideDataLayer. With the component's scoped providers, a
    // service already built comes back as the same instance; otherwise its manager is created
    // here. Example: the first DataLayer request creates nine managers, and later requests go
    // through the scoped DataLayer provider without reaching this method.
    DataLayer provided = module.provideDataLayer(pkGatewayServiceProvider.get(), resourceGatewayServiceProvider.get(), answerServiceProvider.get(), answerDbServiceProvider.get(), markServiceProvider.get(), elearningGatewayServiceProvider.get(), wqGatewayServiceProvider.get(), wqServiceProvider.get(), answerInteractiveModeInfoDbServiceProvider.get());
    // Null from provideDataLayer raises NullPointerException rather than reaching the injector.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point the component uses. Arguments are stored unchanged, in the same order as
   * the constructor takes them.
   */
  public static Factory<DataLayer> create(DataLayerModule module, Provider<DataLayer.PkGatewayService> pkGatewayServiceProvider, Provider<DataLayer.ResourceGatewayService> resourceGatewayServiceProvider, Provider<DataLayer.AnswerService> answerServiceProvider, Provider<DataLayer.AnswerDbService> answerDbServiceProvider, Provider<DataLayer.MarkService> markServiceProvider, Provider<DataLayer.ElearningGatewayService> elearningGatewayServiceProvider, Provider<DataLayer.WqGatewayService> wqGatewayServiceProvider, Provider<DataLayer.WqService> wqServiceProvider, Provider<DataLayer.AnswerInteractiveModeInfoDbService> answerInteractiveModeInfoDbServiceProvider) {  
    return new DataLayerModule_ProvideDataLayerFactory(module, pkGatewayServiceProvider, resourceGatewayServiceProvider, answerServiceProvider, answerDbServiceProvider, markServiceProvider, elearningGatewayServiceProvider, wqGatewayServiceProvider, wqServiceProvider, answerInteractiveModeInfoDbServiceProvider);
  }
}
