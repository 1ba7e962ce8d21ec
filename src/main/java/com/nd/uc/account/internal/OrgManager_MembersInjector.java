/*
 * Dagger members injector for OrgManager that assigns its three @Inject fields. The repository is
 * fetched from its provider at once. Each sub-manager provider is wrapped in DoubleCheckLazy,
 * which calls the provider on the first get() and returns that same result afterwards. The static
 * inject methods set a single field in the same way.
 */
package com.nd.uc.account.internal;

import com.nd.uc.account.internal.net.OrgApiRepository;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class OrgManager_MembersInjector implements MembersInjector<OrgManager> {
  private final Provider<OrgApiRepository> mOrgApiRepositoryProvider;

  private final Provider<CustomGroupManager> mCustomGroupManagerLazyProvider;

  private final Provider<ConditionManager> mConditionManagerLazyProvider;

  public OrgManager_MembersInjector(
      Provider<OrgApiRepository> mOrgApiRepositoryProvider,
      Provider<CustomGroupManager> mCustomGroupManagerLazyProvider,
      Provider<ConditionManager> mConditionManagerLazyProvider) {
    this.mOrgApiRepositoryProvider = mOrgApiRepositoryProvider;
    this.mCustomGroupManagerLazyProvider = mCustomGroupManagerLazyProvider;
    this.mConditionManagerLazyProvider = mConditionManagerLazyProvider;
  }

  public static MembersInjector<OrgManager> create(
      Provider<OrgApiRepository> mOrgApiRepositoryProvider,
      Provider<CustomGroupManager> mCustomGroupManagerLazyProvider,
      Provider<ConditionManager> mConditionManagerLazyProvider) {
    return new OrgManager_MembersInjector(
        mOrgApiRepositoryProvider, mCustomGroupManagerLazyProvider, mConditionManagerLazyProvider);
  }

  @Override
  public void injectMembers(OrgManager instance) {
    // A null target fails fast with a message, instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Resolved eagerly, so any failure building the repository comes out of injection.
    instance.mOrgApiRepository = mOrgApiRepositoryProvider.get();
    // Each injectMembers call makes a new DoubleCheckLazy, so laziness and reuse are per
    // OrgManager instance.
    instance.mCustomGroupManagerLazy =
        DoubleCheckLazy.create(mCustomGroupManagerLazyProvider);
    instance.mConditionManagerLazy =
        DoubleCheckLazy.create(mConditionManagerLazyProvider);
  }

  /**
   * Sets only the repository field, with the same eager resolution as injectMembers.
   */
  public static void injectMOrgApiRepository(
      OrgManager instance, Provider<OrgApiRepository> mOrgApiRepositoryProvider) {
    instance.mOrgApiRepository = mOrgApiRepositoryProvider.get();
  }

  public static void injectMCustomGroupManagerLazy(
      OrgManager instance, Provider<CustomGroupManager> mCustomGroupManagerLazyProvider) {
    instance.mCustomGroupManagerLazy =
        DoubleCheckLazy.create(mCustomGroupManagerLazyProvider);
  }

  public static void injectMConditionManagerLazy(
      OrgManager instance, Provider<ConditionManager> mConditionManagerLazyProvider) {
    instance.mConditionManagerLazy =
        DoubleCheckLazy.create(mConditionManagerLazyProvider);
  }
}
