package com.nd.uc.account.internal.di.cmp;

import com.nd.uc.account.internal.OrgManager;
import com.nd.uc.account.internal.di.interfaces.OrgManagerScope;
import com.nd.uc.account.internal.di.module.OrgManagerModule;

import dagger.Component;

/**
 * Injects the org manager with its repository.
 */
@OrgManagerScope
@Component(dependencies = ApiRepositoryCmp.class, modules = OrgManagerModule.class)
public interface OrgCmp {

    void inject(OrgManager orgManager);
}
