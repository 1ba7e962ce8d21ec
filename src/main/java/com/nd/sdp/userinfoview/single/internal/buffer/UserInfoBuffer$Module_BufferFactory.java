package com.nd.sdp.userinfoview.single.internal.buffer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserInfoBuffer$Module_BufferFactory implements Factory<IUserInfoBuffer> {
  private final UserInfoBuffer.Module module;

  public UserInfoBuffer$Module_BufferFactory(UserInfoBuffer.Module module) {
    this.module = module;
  }

  @Override
  public IUserInfoBuffer get() {
    return Preconditions.checkNotNull(module.buffer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IUserInfoBuffer> create(UserInfoBuffer.Module module) {
    return new UserInfoBuffer$Module_BufferFactory(module);
  }
}
