/*
 * Adapts EleMyStudyDataModule.provideEnrollClientApi to a Factory. Its get() feeds the module
 * method the current context, interceptor and client from the three providers it was created with.
 */
package com.nd.hy.android.elearning.mystudy.request.depend;

import android.content.Context;

import com.nd.hy.android.elearning.mystudy.request.EnrollClientApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

public final class EleMyStudyDataModule_ProvideEnrollClientApiFactory implements Factory<EnrollClientApi> {
  private final EleMyStudyDataModule module;
  private final Provider<Context> contextProvider;
  private final Provider<RequestInterceptor> requestInterceptorProvider;
  private final Provider<Client> clientProvider;

  public EleMyStudyDataModule_ProvideEnrollClientApiFactory(EleMyStudyDataModule module, Provider<Context> contextProvider, Provider<RequestInterceptor> requestInterceptorProvider, Provider<Client> clientProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
    this.requestInterceptorProvider = requestInterceptorProvider;
    this.clientProvider = clientProvider;
  }

  /**
   * Calls the module every time. Caching down to one EnrollClientApi per component comes from the
   * ScopedProvider that wraps this factory, not from this method.
   */
  @Override
  public EnrollClientApi get() {  
    EnrollClientApi provided = module.provideEnrollClientApi(contextProvider.get(), requestInterceptorProvider.get(), clientProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Used when wiring the component. It only stores its arguments and calls no provider, so the
   * inputs can be resolved later.
   */
  public static Factory<EnrollClientApi> create(EleMyStudyDataModule module, Provider<Context> contextProvider, Provider<RequestInterceptor> requestInterceptorProvider, Provider<Client> clientProvider) {  
    return new EleMyStudyDataModule_ProvideEnrollClientApiFactory(module, contextProvider, requestInterceptorProvider, clientProvider);
  }
}
