/*
 * Dagger factory returning the TagApi built by OrgApiModule.getTagDao. Each get() calls the module
 * again, and a null result raises NullPointerException.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.uc.account.internal.net.request.tag.TagApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrgApiModule_GetTagDaoFactory implements Factory<TagApi> {
  private final OrgApiModule module;

  public OrgApiModule_GetTagDaoFactory(OrgApiModule module) {
    this.module = module;
  }

  @Override
  public TagApi get() {
    return Preconditions.checkNotNull(
        module.getTagDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TagApi> create(OrgApiModule module) {
    return new OrgApiModule_GetTagDaoFactory(module);
  }
}
