/*
 * Dagger factory for the FixedTime long binding. get() takes an OtherManager from its provider and
 * passes it to TimeModule.getFixedTime. Because that call runs each time, each get() yields a
 * freshly computed time.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.uc.account.internal.OtherManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TimeModule_GetFixedTimeFactory implements Factory<Long> {
  private final TimeModule module;

  private final Provider<OtherManager> otherManagerProvider;

  public TimeModule_GetFixedTimeFactory(
      TimeModule module, Provider<OtherManager> otherManagerProvider) {
    this.module = module;
    this.otherManagerProvider = otherManagerProvider;
  }

  @Override
  public Long get() {
    // The primitive long is boxed to Long before checkNotNull sees it.
    return Preconditions.checkNotNull(
        module.getFixedTime(otherManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Long> create(TimeModule module, Provider<OtherManager> otherManagerProvider) {
    return new TimeModule_GetFixedTimeFactory(module, otherManagerProvider);
  }
}
