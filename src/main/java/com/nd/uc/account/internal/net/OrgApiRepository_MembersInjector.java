/*
 * Fills the six API fields of an OrgApiRepository from six Providers held since construction.
 * create is a plain factory around the constructor, and injectMembers assigns all six fields in
 * one pass. Each static inject method sets exactly one field from the Provider it is given, so
 * single fields can be filled without building the whole injector. No value is cached here: every
 * assignment calls the Provider's get() at that moment.
 */
package com.nd.uc.account.internal.net;

import com.nd.uc.account.internal.net.request.institution.InstitutionApi;
import com.nd.uc.account.internal.net.request.node.NodeApi;
import com.nd.uc.account.internal.net.request.organization.OrganizationApi;
import com.nd.uc.account.internal.net.request.search.SearchApi;
import com.nd.uc.account.internal.net.request.tag.TagApi;
import com.nd.uc.account.internal.net.request.user.UserApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrgApiRepository_MembersInjector
    implements MembersInjector<OrgApiRepository> {
  /**
   * The six Providers are stored as given and never replaced; whether get() returns a new or a
   * shared instance is up to each Provider.
   */
  private final Provider<InstitutionApi> mInstitutionApiProvider;

  private final Provider<OrganizationApi> mOrganizationApiProvider;

  private final Provider<NodeApi> mNodeApiProvider;

  private final Provider<TagApi> mTagApiProvider;

  private final Provider<UserApi> mUserApiProvider;

  private final Provider<SearchApi> mSearchApiProvider;

  public OrgApiRepository_MembersInjector(
      Provider<InstitutionApi> mInstitutionApiProvider,
      Provider<OrganizationApi> mOrganizationApiProvider,
      Provider<NodeApi> mNodeApiProvider,
      Provider<TagApi> mTagApiProvider,
      Provider<UserApi> mUserApiProvider,
      Provider<SearchApi> mSearchApiProvider) {
    this.mInstitutionApiProvider = mInstitutionApiProvider;
    this.mOrganizationApiProvider = mOrganizationApiProvider;
    this.mNodeApiProvider = mNodeApiProvider;
    this.mTagApiProvider = mTagApiProvider;
    this.mUserApiProvider = mUserApiProvider;
    this.mSearchApiProvider = mSearchApiProvider;
  }

  /**
   * Does no checks of its own, so a null Provider goes unnoticed until injectMembers calls get()
   * on it.
   */
  public static MembersInjector<OrgApiRepository> create(
      Provider<InstitutionApi> mInstitutionApiProvider,
      Provider<OrganizationApi> mOrganizationApiProvider,
      Provider<NodeApi> mNodeApiProvider,
      Provider<TagApi> mTagApiProvider,
      Provider<UserApi> mUserApiProvider,
      Provider<SearchApi> mSearchApiProvider) {
    return new OrgApiRepository_MembersInjector(
        mInstitutionApiProvider,
        mOrganizationApiProvider,
        mNodeApiProvider,
        mTagApiProvider,
        mUserApiProvider,
        mSearchApiProvider);
  }

  @Override
  public void injectMembers(OrgApiRepository instance) {
    // Fails fast with a clear message instead of an NPE on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in a fixed order, one get() per Provider per call; if a Provider throws, the
    // fields before it stay assigned and the rest keep their old values.
    instance.mInstitutionApi = mInstitutionApiProvider.get();
    instance.mOrganizationApi = mOrganizationApiProvider.get();
    instance.mNodeApi = mNodeApiProvider.get();
    instance.mTagApi = mTagApiProvider.get();
    instance.mUserApi = mUserApiProvider.get();
    instance.mSearchApi = mSearchApiProvider.get();
  }

  /**
   * Each static helper reads its Provider once and overwrites only its own field.
   */
  public static void injectMInstitutionApi(
      OrgApiRepository instance, Provider<InstitutionApi> mInstitutionApiProvider) {
    instance.mInstitutionApi = mInstitutionApiProvider.get();
  }

  public static void injectMOrganizationApi(
      OrgApiRepository instance, Provider<OrganizationApi> mOrganizationApiProvider) {
    instance.mOrganizationApi = mOrganizationApiProvider.get();
  }

  public static void injectMNodeApi(OrgApiRepository instance, Provider<NodeApi> mNodeApiProvider) {
    instance.mNodeApi = mNodeApiProvider.get();
  }

  public static void injectMTagApi(OrgApiRepository instance, Provider<TagApi> mTagApiProvider) {
    instance.mTagApi = mTagApiProvider.get();
  }

  public static void injectMUserApi(OrgApiRepository instance, Provider<UserApi> mUserApiProvider) {
    instance.mUserApi = mUserApiProvider.get();
  }

  public static void injectMSearchApi(OrgApiRepository instance,
      Provider<SearchApi> mSearchApiProvider) {
    instance.mSearchApi = mSearchApiProvider.get();
  }
}
