/*
 * Supplies the ORGAdapter binding: each get() asks the held module for its lazily built singleton,
 * and a null result is rejected with Preconditions.checkNotNull.
 */
package com.nd.social3.org.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ORGAdapter$Module_GetORGAdapterFactory implements Factory<ORGAdapter> {
  private final ORGAdapter.Module module;

  public ORGAdapter$Module_GetORGAdapterFactory(ORGAdapter.Module module) {
    this.module = module;
  }

  @Override
  public ORGAdapter get() {  
    // Repeated calls return the same adapter, because the module keeps it in a static field.
    return Preconditions.checkNotNull(module.getORGAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ORGAdapter> create(ORGAdapter.Module module) {  
    return new ORGAdapter$Module_GetORGAdapterFactory(module);
  }
}
