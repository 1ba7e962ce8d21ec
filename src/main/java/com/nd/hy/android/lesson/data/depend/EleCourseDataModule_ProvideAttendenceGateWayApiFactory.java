/*
 * Adapts EleCourseDataModule.provideAttendenceGateWayApi to Dagger's Factory interface. get reads
 * the context, interceptor and client from their providers and passes them to the module, and
 * create is the entry point the component uses. The component wraps this factory in a scoped
 * provider, so get normally runs once per component.
 */
package com.nd.hy.android.lesson.data.depend;

import android.content.Context;

import com.nd.hy.android.lesson.data.client.AttendenceGateWayApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

public final class EleCourseDataModule_ProvideAttendenceGateWayApiFactory implements Factory<AttendenceGateWayApi> {
  private final EleCourseDataModule module;


  private final Provider<Context> contextProvider;

  private final Provider<RequestInterceptor> interceptorProvider;

  private final Provider<Client> clientProvider;

  public EleCourseDataModule_ProvideAttendenceGateWayApiFactory(EleCourseDataModule module, Provider<Context> contextProvider, Provider<RequestInterceptor> interceptorProvider, Provider<Client> clientProvider) {
     this.module = module;
     this.contextProvider = contextProvider;
     this.interceptorProvider = interceptorProvider;
     this.clientProvider = clientProvider;
  }

  @Override
  public AttendenceGateWayApi get() {  
    // The three providers are asked on each call; in the component they are scoped, so the same
    // context, interceptor and client come back.
    AttendenceGateWayApi provided = module.provideAttendenceGateWayApi(contextProvider.get(), interceptorProvider.get(), clientProvider.get());
    // Turns a null result into an immediate failure here rather than at some later use of the API.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AttendenceGateWayApi> create(EleCourseDataModule module, Provider<Context> contextProvider, Provider<RequestInterceptor> interceptorProvider, Provider<Client> clientProvider) {  
    return new EleCourseDataModule_ProvideAttendenceGateWayApiFactory(module, contextProvider, interceptorProvider, clientProvider);
  }
}
