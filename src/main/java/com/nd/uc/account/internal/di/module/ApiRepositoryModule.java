/*
 * Supplies the seven network repository objects to the Dagger graph, each built with its
 * no-argument constructor. Every method carries @Singleton, so within a component of that scope
 * each method runs once and the same instance goes to every injection point.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.uc.account.internal.net.AccountApiRepository;
import com.nd.uc.account.internal.net.AuthenticationApiRepository;
import com.nd.uc.account.internal.net.OrgApiRepository;
import com.nd.uc.account.internal.net.OrgUserApiRepository;
import com.nd.uc.account.internal.net.OtherApiRepository;
import com.nd.uc.account.internal.net.PersonUserApiRepository;
import com.nd.uc.account.internal.net.SessionApiRepository;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ApiRepositoryModule {

    @Provides
    @Singleton
    OrgApiRepository getOrgApiRepository() {
        return new OrgApiRepository();
    }

    @Provides
    @Singleton
    SessionApiRepository getSessionApiRepository() {
        return new SessionApiRepository();
    }

    @Provides
    @Singleton
    AuthenticationApiRepository getAuthenticationManager() {
        return new AuthenticationApiRepository();
    }

    @Provides
    @Singleton
    PersonUserApiRepository getPersonUserApiRepository() {
        return new PersonUserApiRepository();
    }

    @Provides
    @Singleton
    OrgUserApiRepository getOrgUserApiRepository() {
        return new OrgUserApiRepository();
    }

    @Provides
    @Singleton
    OtherApiRepository getOtherApiRepository() {
        return new OtherApiRepository();
    }

    @Provides
    @Singleton
    AccountApiRepository getAccountApiRepository() {
        return new AccountApiRepository();
    }
}
