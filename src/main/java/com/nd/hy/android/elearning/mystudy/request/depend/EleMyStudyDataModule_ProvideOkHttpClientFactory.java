/*
 * Wraps EleMyStudyDataModule.provideOkHttpClient as a Factory. Its get() returns the client the
 * module was constructed with, so a null client passed to that constructor surfaces here as a
 * NullPointerException on the first request.
 */
package com.nd.hy.android.elearning.mystudy.request.depend;

import dagger.internal.Factory;

import retrofit.client.Client;

public final class EleMyStudyDataModule_ProvideOkHttpClientFactory implements Factory<Client> {
  private final EleMyStudyDataModule module;

  public EleMyStudyDataModule_ProvideOkHttpClientFactory(EleMyStudyDataModule module) {  
    this.module = module;
  }

  @Override
  public Client get() {  
    Client provided = module.provideOkHttpClient();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Client> create(EleMyStudyDataModule module) {  
    return new EleMyStudyDataModule_ProvideOkHttpClientFactory(module);
  }
}
