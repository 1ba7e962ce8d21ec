/*
 * Dagger factory for SearchApi. get() delegates to OrgApiModule.getSearchApi and guards the result
 * with checkNotNull, which throws NullPointerException on null.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.uc.account.internal.net.request.search.SearchApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrgApiModule_GetSearchApiFactory implements Factory<SearchApi> {
  private final OrgApiModule module;

  public OrgApiModule_GetSearchApiFactory(OrgApiModule module) {
    this.module = module;
  }

  @Override
  public SearchApi get() {
    return Preconditions.checkNotNull(
        module.getSearchApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchApi> create(OrgApiModule module) {
    return new OrgApiModule_GetSearchApiFactory(module);
  }
}
