/*
 * Dagger factory for ThreadPoolExecutor. Every get() calls ThreadPoolModule.getThreadPoolExecutor,
 * so each request receives a separate four-thread pool; a null result fails checkNotNull with a
 * NullPointerException.
 */
package com.nd.uc.account.internal.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ThreadPoolExecutor;

public final class ThreadPoolModule_GetThreadPoolExecutorFactory
    implements Factory<ThreadPoolExecutor> {
  private final ThreadPoolModule module;

  public ThreadPoolModule_GetThreadPoolExecutorFactory(ThreadPoolModule module) {
    this.module = module;
  }

  @Override
  public ThreadPoolExecutor get() {
    return Preconditions.checkNotNull(
        module.getThreadPoolExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ThreadPoolExecutor> create(ThreadPoolModule module) {
    return new ThreadPoolModule_GetThreadPoolExecutorFactory(module);
  }
}
