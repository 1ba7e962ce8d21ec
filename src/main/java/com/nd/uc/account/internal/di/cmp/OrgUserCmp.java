package com.nd.uc.account.internal.di.cmp;

import com.nd.uc.account.internal.OrgUser;

import dagger.Component;

/**
 * Injects an org user with its REST repository.
 */
@Component(dependencies = ApiRepositoryCmp.class)
public interface OrgUserCmp {

    void inject(OrgUser orgUser);
}
