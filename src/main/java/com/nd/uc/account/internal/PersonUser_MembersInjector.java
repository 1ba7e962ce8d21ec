/*
 * Assigns the repository field of a PersonUser from a Provider, either through the MembersInjector
 * method or the static helper. Each injection calls get() on the provider. injectMembers rejects a
 * null instance with NullPointerException before touching the field.
 */
package com.nd.uc.account.internal;

import com.nd.uc.account.internal.net.PersonUserApiRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonUser_MembersInjector implements MembersInjector<PersonUser> {
  private final Provider<PersonUserApiRepository> mPersonUserApiRepositoryProvider;

  public PersonUser_MembersInjector(Provider<PersonUserApiRepository> mPersonUserApiRepositoryProvider) {  
    this.mPersonUserApiRepositoryProvider = mPersonUserApiRepositoryProvider;
  }

  public static MembersInjector<PersonUser> create(Provider<PersonUserApiRepository> mPersonUserApiRepositoryProvider) {  
      return new PersonUser_MembersInjector(mPersonUserApiRepositoryProvider);
  }

  @Override
  public void injectMembers(PersonUser instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPersonUserApiRepository = mPersonUserApiRepositoryProvider.get();
  }

  public static void injectMPersonUserApiRepository(PersonUser instance, Provider<PersonUserApiRepository> mPersonUserApiRepositoryProvider) {  
    // Performs the same assignment as injectMembers without the null check.
    instance.mPersonUserApiRepository = mPersonUserApiRepositoryProvider.get();
  }
}
