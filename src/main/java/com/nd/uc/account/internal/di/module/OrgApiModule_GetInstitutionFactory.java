/*
 * Dagger factory that returns the InstitutionApi from OrgApiModule.getInstitution on each get(),
 * with checkNotNull rejecting a null result by throwing NullPointerException.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.uc.account.internal.net.request.institution.InstitutionApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrgApiModule_GetInstitutionFactory implements Factory<InstitutionApi> {
  private final OrgApiModule module;

  public OrgApiModule_GetInstitutionFactory(OrgApiModule module) {
    this.module = module;
  }

  @Override
  public InstitutionApi get() {
    return Preconditions.checkNotNull(
        module.getInstitution(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InstitutionApi> create(OrgApiModule module) {
    return new OrgApiModule_GetInstitutionFactory(module);
  }
}
