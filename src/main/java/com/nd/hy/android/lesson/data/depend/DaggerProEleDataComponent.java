/*
 * Wires the course data layer from one EleCourseDataModule. It builds cached providers for the
 * application context, request interceptor and HTTP client, then six API providers that each draw
 * on those three, and finally a members injector that hands the six APIs to a
 * CourseServiceManager. Callers go through builder(), pass the module, call build(), then call
 * inject. Each provider is wrapped in ScopedProvider, so each object is created at most once per
 * component and reused by later gets and inject calls.
 */
package com.nd.hy.android.lesson.data.depend;

import android.content.Context;

import com.nd.hy.android.lesson.data.client.AttendenceGateWayApi;
import com.nd.hy.android.lesson.data.client.ClientApi;
import com.nd.hy.android.lesson.data.client.ExamApi;
import com.nd.hy.android.lesson.data.client.OfflineCourseApi;
import com.nd.hy.android.lesson.data.client.ProgressApi;
import com.nd.hy.android.lesson.data.client.ServiceApi;
import com.nd.hy.android.lesson.data.store.CourseServiceManager;
import com.nd.hy.android.lesson.data.store.CourseServiceManager_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

public final class DaggerProEleDataComponent implements ProEleDataComponent {
  /**
   * Built last in initialize, after all six API providers it reads exist.
   */
  private MembersInjector<CourseServiceManager> courseServiceManagerMembersInjector;

  private Provider<AttendenceGateWayApi> provideAttendenceGateWayApiProvider;

  private Provider<ClientApi> provideClientApiProvider;

  private Provider<ExamApi> provideExamApiProvider;

  private Provider<Context> provideGlobalContextProvider;

  private Provider<OfflineCourseApi> provideOfflineCourseApiProvider;

  private Provider<Client> provideOkHttpClientProvider;

  private Provider<ProgressApi> provideProgressApiProvider;

  private Provider<RequestInterceptor> provideRequestInterceptorProvider;

  private Provider<ServiceApi> provideSerciceApiProvider;

  /**
   * Private, so the only way in is Builder.build, which has already checked that the module is
   * set.
   */
  private DaggerProEleDataComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  

    // The three base providers must be assigned before the API providers below. Each API factory
    // captures these fields as they are at that moment, so assigning them later would hand the
    // factories null providers.
    this.provideGlobalContextProvider = ScopedProvider.create(EleCourseDataModule_ProvideGlobalContextFactory.create(builder.eleCourseDataModule));

    this.provideRequestInterceptorProvider = ScopedProvider.create(EleCourseDataModule_ProvideRequestInterceptorFactory.create(builder.eleCourseDataModule));

    this.provideOkHttpClientProvider = ScopedProvider.create(EleCourseDataModule_ProvideOkHttpClientFactory.create(builder.eleCourseDataModule));

    // Creating the provider does not call the module; provideClientApi runs on the first get of
    // this provider.
    this.provideClientApiProvider = ScopedProvider.create(EleCourseDataModule_ProvideClientApiFactory.create(builder.eleCourseDataModule, provideGlobalContextProvider, provideRequestInterceptorProvider, provideOkHttpClientProvider));

    this.provideSerciceApiProvider = ScopedProvider.create(EleCourseDataModule_ProvideSerciceApiFactory.create(builder.eleCourseDataModule, provideGlobalContextProvider, provideRequestInterceptorProvider, provideOkHttpClientProvider));

    this.provideExamApiProvider = ScopedProvider.create(EleCourseDataModule_ProvideExamApiFactory.create(builder.eleCourseDataModule, provideGlobalContextProvider, provideRequestInterceptorProvider, provideOkHttpClientProvider));

    this.provideProgressApiProvider = ScopedProvider.create(EleCourseDataModule_ProvideProgressApiFactory.create(builder.eleCourseDataModule, provideGlobalContextProvider, provideRequestInterceptorProvider, provideOkHttpClientProvider));

    this.provideAttendenceGateWayApiProvider = ScopedProvider.create(EleCourseDataModule_ProvideAttendenceGateWayApiFactory.create(builder.eleCourseDataModule, provideGlobalContextProvider, provideRequestInterceptorProvider, provideOkHttpClientProvider));

    this.provideOfflineCourseApiProvider = ScopedProvider.create(EleCourseDataModule_ProvideOfflineCourseApiFactory.create(builder.eleCourseDataModule, provideGlobalContextProvider, provideRequestInterceptorProvider, provideOkHttpClientProvider));

    // CourseServiceManager is an enum, so its Enum supertype gets a no-op injector. The six API
    // providers follow it in the order the generated injector's create takes them.
    this.courseServiceManagerMembersInjector = CourseServiceManager_MembersInjector.create(MembersInjectors.<Enum<CourseServiceManager>>noOp(), provideClientApiProvider, provideSerciceApiProvider, provideExamApiProvider, provideProgressApiProvider, provideAttendenceGateWayApiProvider, provideOfflineCourseApiProvider);
  }

  @Override
  public void inject(CourseServiceManager courseServiceManager) {  
    // Delegates to the injector built in initialize; because the providers are scoped, repeated
    // calls hand over the same API instances.
    courseServiceManagerMembersInjector.injectMembers(courseServiceManager);
  }

  public static final class Builder {
    private EleCourseDataModule eleCourseDataModule;
  
    private Builder() {  
    }
  
    public ProEleDataComponent build() {  
      // Fails fast when eleCourseDataModule(...) was never called, since every factory needs the
      // module.
      if (eleCourseDataModule == null) {
        throw new IllegalStateException("eleCourseDataModule must be set");
      }
      return new DaggerProEleDataComponent(this);
    }
  
    public Builder eleCourseDataModule(EleCourseDataModule eleCourseDataModule) {  
      // Null is rejected when it is set, so build can only meet a missing module, never a null one
      // passed in.
      if (eleCourseDataModule == null) {
        throw new NullPointerException("eleCourseDataModule");
      }
      this.eleCourseDataModule = eleCourseDataModule;
      return this;
    }
  }
}
