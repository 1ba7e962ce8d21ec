package com.nd.uc.account.internal.di.cmp;

import com.nd.uc.account.internal.AuthenticationManager;
import com.nd.uc.account.internal.di.interfaces.AuthenticationManagerScope;
import com.nd.uc.account.internal.di.module.AuthenticationModule;

import dagger.Component;

/**
 * Injects the authentication manager with its REST repository and login account store.
 */
@AuthenticationManagerScope
@Component(dependencies = ApiRepositoryCmp.class, modules = AuthenticationModule.class)
public interface AuthenticationCmp {

    void inject(AuthenticationManager authenticationManager);
}
