/*
 * Dagger factory for the Converter binding. Each get delegates to
 * DataClientModule.provideConverter and rejects a null result with a NullPointerException; the
 * component's ScopedProvider keeps the single instance.
 */
package com.nd.hy.e.train.certification.data.inject.module;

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
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Converter> create(DataClientModule module) {
    return new DataClientModule_ProvideConverterFactory(module);
  }
}
