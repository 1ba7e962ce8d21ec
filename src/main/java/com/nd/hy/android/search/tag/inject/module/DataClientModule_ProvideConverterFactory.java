/*
 * Exposes DataClientModule.provideConverter as a Factory. get calls the module method on every
 * call and throws NullPointerException if it returns null, so callers never receive a null JSON
 * converter.
 */
package com.nd.hy.android.search.tag.inject.module;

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
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;  
  }

  public static Factory<Converter> create(DataClientModule module) {  
    return new DataClientModule_ProvideConverterFactory(module);
  }
}
