/*
 * Dagger factory for NodeApi. Each get() calls OrgApiModule.getNodeDao, and a null result fails
 * checkNotNull with a NullPointerException.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.uc.account.internal.net.request.node.NodeApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrgApiModule_GetNodeDaoFactory implements Factory<NodeApi> {
  private final OrgApiModule module;

  public OrgApiModule_GetNodeDaoFactory(OrgApiModule module) {
    this.module = module;
  }

  @Override
  public NodeApi get() {
    return Preconditions.checkNotNull(
        module.getNodeDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NodeApi> create(OrgApiModule module) {
    return new OrgApiModule_GetNodeDaoFactory(module);
  }
}
