/*
 * Supplies the IOrgManager binding: each get() asks the held ORGAdapter.Module for it, and
 * Preconditions.checkNotNull turns a null result into an error.
 */
package com.nd.social3.org.internal;

import com.nd.social3.org.IOrgManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ORGAdapter$Module_GetIOrgManagerFactory implements Factory<IOrgManager> {
  private final ORGAdapter.Module module;

  public ORGAdapter$Module_GetIOrgManagerFactory(ORGAdapter.Module module) {
    this.module = module;
  }

  @Override
  public IOrgManager get() {  
    // Module.getIOrgManager returns the shared ORGAdapter, so every get() yields that same single
    // object.
    return Preconditions.checkNotNull(module.getIOrgManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IOrgManager> create(ORGAdapter.Module module) {  
    return new ORGAdapter$Module_GetIOrgManagerFactory(module);
  }
}
