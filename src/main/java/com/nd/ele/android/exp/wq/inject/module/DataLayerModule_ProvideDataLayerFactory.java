/*
 * Builds the DataLayer by first resolving each of the five service providers and then passing the
 * results to DataLayerModule.provideDataLayer. The providers are stored as given, so whether
 * services are shared depends on what is passed in. The component supplies caching providers, so
 * every DataLayer it builds reuses the same services.
 */
package com.nd.ele.android.exp.wq.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataLayerModule_ProvideDataLayerFactory implements Factory<DataLayer> {
  private final DataLayerModule module;
  private final Provider<DataLayer.WqService> wqServiceProvider;
  private final Provider<DataLayer.WqGatewayService> wqGatewayServiceProvider;
  private final Provider<DataLayer.ExamService> examServiceProvider;
  private final Provider<DataLayer.AnswerService> answerServiceProvider;
  private final Provider<DataLayer.ResourceGatewayService> resourceGatewayServiceProvider;
  
  /**
   * No argument is checked; a null provider only fails when get runs.
   */
  public DataLayerModule_ProvideDataLayerFactory(DataLayerModule module, 
      Provider<DataLayer.WqService> wqServiceProvider, 
      Provider<DataLayer.WqGatewayService> wqGatewayServiceProvider, 
      Provider<DataLayer.ExamService> examServiceProvider, 
      Provider<DataLayer.AnswerService> answerServiceProvider, 
      Provider<DataLayer.ResourceGatewayService> resourceGatewayServiceProvider) {  
    this.module = module;
    this.wqServiceProvider = wqServiceProvider;
    this.wqGatewayServiceProvider = wqGatewayServiceProvider;
    this.examServiceProvider = examServiceProvider;
    this.answerServiceProvider = answerServiceProvider;
    this.resourceGatewayServiceProvider = resourceGatewayServiceProvider;
  }
  
  @Override
  public DataLayer get() {  
    // Providers are resolved left to right, in constructor order, before the module is called; if
    // any service provider throws, no DataLayer is built. The null check rejects a module that
    // returns null.
    DataLayer dataLayer = module.provideDataLayer(wqServiceProvider.get(), wqGatewayServiceProvider.get(), examServiceProvider.get(), answerServiceProvider.get(), resourceGatewayServiceProvider.get());
    if (dataLayer == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return dataLayer;
  }

  /**
   * Static helper equivalent to the constructor, used by the component's initialize.
   */
  public static Factory<DataLayer> create(DataLayerModule module, 
      Provider<DataLayer.WqService> wqServiceProvider, 
      Provider<DataLayer.WqGatewayService> wqGatewayServiceProvider, 
      Provider<DataLayer.ExamService> examServiceProvider, 
      Provider<DataLayer.AnswerService> answerServiceProvider, 
      Provider<DataLayer.ResourceGatewayService> resourceGatewayServiceProvider) {  
    return new DataLayerModule_ProvideDataLayerFactory(module, wqServiceProvider, wqGatewayServiceProvider, examServiceProvider, answerServiceProvider, resourceGatewayServiceProvider);
  }
}
