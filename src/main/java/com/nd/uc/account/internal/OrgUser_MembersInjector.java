/*
 * Dagger members injector for OrgUser: it assigns mOrgUserApiRepository from a provider, and
 * injectMembers throws NullPointerException for a null instance.
 */
package com.nd.uc.account.internal;

import com.nd.uc.account.internal.net.OrgUserApiRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrgUser_MembersInjector implements MembersInjector<OrgUser> {
  private final Provider<OrgUserApiRepository> mOrgUserApiRepositoryProvider;

  public OrgUser_MembersInjector(Provider<OrgUserApiRepository> mOrgUserApiRepositoryProvider) {  
    this.mOrgUserApiRepositoryProvider = mOrgUserApiRepositoryProvider;
  }

  public static MembersInjector<OrgUser> create(Provider<OrgUserApiRepository> mOrgUserApiRepositoryProvider) {  
      return new OrgUser_MembersInjector(mOrgUserApiRepositoryProvider);
  }

  @Override
  public void injectMembers(OrgUser instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mOrgUserApiRepository = mOrgUserApiRepositoryProvider.get();
  }

  /**
   * Static variant doing the same assignment without the null check, so a null instance fails on
   * the field access instead.
   */
  public static void injectMOrgUserApiRepository(OrgUser instance, Provider<OrgUserApiRepository> mOrgUserApiRepositoryProvider) {  
    instance.mOrgUserApiRepository = mOrgUserApiRepositoryProvider.get();
  }
}
