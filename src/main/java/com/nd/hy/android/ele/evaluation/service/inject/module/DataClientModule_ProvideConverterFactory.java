/*
 * Wraps DataClientModule.provideConverter as a Factory. Its get returns the module's JsonConverter
 * and throws NullPointerException instead of returning null.
 */
package com.nd.hy.android.ele.evaluation.service.inject.module;

import dagger.internal.Factory;

import retrofit.converter.Converter;

public final class DataClientModule_ProvideConverterFactory implements Factory<Converter> {
  private final DataClientModule module;

  public DataClientModule_ProvideConverterFactory(DataClientModule module) {
    this.module = module;
  }

  @Override
  public Converter get() {
    // Every call builds a new JsonConverter, each given the mapper from
    // ObjectMapperUtils.getMapperInstance.
    Converter provided = module.provideConverter();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Converter> create(DataClientModule module) {
    return new DataClientModule_ProvideConverterFactory(module);
  }
}
