package com.nd.uc.account.internal.di.cmp;

import com.nd.uc.account.internal.PersonUser;

import dagger.Component;

/**
 * Injects a person user with its REST repository.
 */
@Component(dependencies = ApiRepositoryCmp.class)
public interface PersonUserCmp {

    void inject(PersonUser personUser);
}
