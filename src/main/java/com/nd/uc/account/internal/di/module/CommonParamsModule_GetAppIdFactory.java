/*
 * Makes the @AppId String injectable: get reads the app id from CommonParamsModule each time it is
 * called.
 */
package com.nd.uc.account.internal.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonParamsModule_GetAppIdFactory implements Factory<String> {
  private final CommonParamsModule module;

  public CommonParamsModule_GetAppIdFactory(CommonParamsModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // A null app id in the params makes this get throw NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.getAppId(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(CommonParamsModule module) {
    return new CommonParamsModule_GetAppIdFactory(module);
  }
}
