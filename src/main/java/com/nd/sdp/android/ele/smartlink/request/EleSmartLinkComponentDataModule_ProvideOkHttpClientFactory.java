/*
 * Factory handing out the HTTP client given to the module's constructor; a null client passes that
 * constructor but fails here with a NullPointerException when the ClientApi is first built.
 */
package com.nd.sdp.android.ele.smartlink.request;

import dagger.internal.Factory;

import retrofit.client.Client;

public final class EleSmartLinkComponentDataModule_ProvideOkHttpClientFactory implements Factory<Client>{
    private final EleSmartLinkComponentDataModule module;
  public EleSmartLinkComponentDataModule_ProvideOkHttpClientFactory(
          EleSmartLinkComponentDataModule module)
  {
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
  public static Factory<Client> create(
      EleSmartLinkComponentDataModule module) {
    return new EleSmartLinkComponentDataModule_ProvideOkHttpClientFactory(module);
  }
}
