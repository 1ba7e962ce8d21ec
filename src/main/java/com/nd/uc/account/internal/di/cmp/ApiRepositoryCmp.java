package com.nd.uc.account.internal.di.cmp;

import com.nd.uc.account.internal.di.module.ApiRepositoryModule;
import com.nd.uc.account.internal.net.AccountApiRepository;
import com.nd.uc.account.internal.net.AuthenticationApiRepository;
import com.nd.uc.account.internal.net.OrgApiRepository;
import com.nd.uc.account.internal.net.OrgUserApiRepository;
import com.nd.uc.account.internal.net.OtherApiRepository;
import com.nd.uc.account.internal.net.PersonUserApiRepository;
import com.nd.uc.account.internal.net.SessionApiRepository;

import dagger.Component;

import javax.inject.Singleton;

/**
 * The REST repositories, one of each per component.
 */
@Singleton
@Component(modules = ApiRepositoryModule.class)
public interface ApiRepositoryCmp {

    OrgApiRepository getOrgApiRepository();

    SessionApiRepository getSessionApiRepository();

    AuthenticationApiRepository getAuthenticationManager();

    PersonUserApiRepository getPersonUserApiRepository();

    OrgUserApiRepository getOrgUserApiRepository();

    OtherApiRepository getOtherApiRepository();

    AccountApiRepository getAccountApiRepository();
}
