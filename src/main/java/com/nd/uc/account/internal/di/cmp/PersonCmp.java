package com.nd.uc.account.internal.di.cmp;

import com.nd.uc.account.internal.AccountManager;

import dagger.Component;

/**
 * Injects the account manager.
 */
@Component(dependencies = ApiRepositoryCmp.class)
public interface PersonCmp {

    void inject(AccountManager personManager);
}
