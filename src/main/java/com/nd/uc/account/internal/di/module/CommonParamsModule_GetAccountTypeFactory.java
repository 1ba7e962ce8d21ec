/*
 * Lets Dagger inject the @AccountType String by calling CommonParamsModule.getAccountType on the
 * stored module at each get.
 */
package com.nd.uc.account.internal.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonParamsModule_GetAccountTypeFactory implements Factory<String> {
  private final CommonParamsModule module;

  public CommonParamsModule_GetAccountTypeFactory(CommonParamsModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // If the params hold no account type, this get throws NullPointerException rather than
    // injecting null.
    return Preconditions.checkNotNull(
        module.getAccountType(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(CommonParamsModule module) {
    return new CommonParamsModule_GetAccountTypeFactory(module);
  }
}
