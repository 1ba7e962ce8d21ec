/*
 * Exposes DataClientModule.provideConverter as a Dagger Factory holding only the module. Each
 * get() yields a new CommonJsonConverter around the mapper from ObjectMapperUtils.
 */
package com.nd.ele.android.barrier.data.inject.module;

import dagger.internal.Factory;

import retrofit.converter.Converter;

public final class DataClientModule_ProvideConverterFactory implements Factory<Converter> {
  private final DataClientModule module;

  public DataClientModule_ProvideConverterFactory(DataClientModule module) {
    this.module = module;
  }

  @Override
  public Converter get() {
    Converter provided = module.provideConverter();
    // A null converter fails here instead of reaching the gateways.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Converter> create(DataClientModule module) {
    return new DataClientModule_ProvideConverterFactory(module);
  }
}
