package com.nd.uc.account.internal.di.cmp;

import com.nd.uc.account.internal.OtherManager;

import dagger.Component;

/**
 * Injects the other manager with its REST repository.
 */
@Component(dependencies = ApiRepositoryCmp.class)
public interface OtherCmp {

    void inject(OtherManager otherManager);
}
