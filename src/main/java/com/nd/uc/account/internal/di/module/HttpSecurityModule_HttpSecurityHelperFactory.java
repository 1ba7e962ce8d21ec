/*
 * Dagger factory that supplies HttpSecurityHelper by asking HttpSecurityModule on every get()
 * call. Preconditions.checkNotNull turns a null result into a NullPointerException that carries
 * the given message.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.uc.account.internal.HttpSecurityHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HttpSecurityModule_HttpSecurityHelperFactory
    implements Factory<HttpSecurityHelper> {
  private final HttpSecurityModule module;

  public HttpSecurityModule_HttpSecurityHelperFactory(HttpSecurityModule module) {
    this.module = module;
  }

  @Override
  public HttpSecurityHelper get() {
    return Preconditions.checkNotNull(
        module.httpSecurityHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut that does the same as the constructor.
   */
  public static Factory<HttpSecurityHelper> create(HttpSecurityModule module) {
    return new HttpSecurityModule_HttpSecurityHelperFactory(module);
  }
}
