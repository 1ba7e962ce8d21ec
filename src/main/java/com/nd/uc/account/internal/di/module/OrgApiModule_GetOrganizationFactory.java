/*
 * Dagger factory that asks OrgApiModule.getOrganization for an OrganizationApi on every get() call
 * and passes the result through checkNotNull, so null becomes a NullPointerException.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.uc.account.internal.net.request.organization.OrganizationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrgApiModule_GetOrganizationFactory implements Factory<OrganizationApi> {
  private final OrgApiModule module;

  public OrgApiModule_GetOrganizationFactory(OrgApiModule module) {
    this.module = module;
  }

  @Override
  public OrganizationApi get() {
    return Preconditions.checkNotNull(
        module.getOrganization(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrganizationApi> create(OrgApiModule module) {
    return new OrgApiModule_GetOrganizationFactory(module);
  }
}
