package com.nd.uc.account.internal.di.cmp;

import com.nd.uc.account.internal.di.module.OrgApiModule;
import com.nd.uc.account.internal.net.OrgApiRepository;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Injects the org repository with its request APIs.
 */
@Singleton
@Component(modules = OrgApiModule.class)
public interface OrgApiCmp {

    void inject(OrgApiRepository orgApiRepository);
}
