package com.nd.hy.android.lesson.data.depend;

import retrofit.client.Client;

import dagger.internal.Factory;

/**
 * Factory for Client; it holds no state besides the module.
 */
public final class EleCourseDataModule_ProvideOkHttpClientFactory implements Factory<Client> {
  private final EleCourseDataModule module;

  public EleCourseDataModule_ProvideOkHttpClientFactory(EleCourseDataModule module) {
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

  public static Factory<Client> create(EleCourseDataModule module) {  
    return new EleCourseDataModule_ProvideOkHttpClientFactory(module);
  }
}
