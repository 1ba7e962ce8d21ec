package com.nd.sdp.userinfoview.single.internal.buffer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Buffer$Module_BufferFactory implements Factory<IBuffer> {
  private final Buffer.Module module;

  public Buffer$Module_BufferFactory(Buffer.Module module) {
    this.module = module;
  }

  @Override
  public IBuffer get() {
    return Preconditions.checkNotNull(module.buffer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IBuffer> create(Buffer.Module module) {
    return new Buffer$Module_BufferFactory(module);
  }
}
