package com.nd.uc.account.internal.di.interfaces;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Dagger scope: one instance of each provision per component that carries this scope.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface OrgManagerScope {
}
