/*
 * Implements LoginAccountDbCmp without any providers: the component holds no state and inject
 * leaves the handler as it was. The builder's two module setters only null-check their argument
 * before returning the builder.
 */
package com.nd.uc.account.internal.di.cmp;

import com.nd.uc.account.internal.database.handler.LoginAccountHandler;
import com.nd.uc.account.internal.di.module.ContextModule;
import com.nd.uc.account.internal.di.module.LoginAccountModule;

import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

public final class DaggerLoginAccountDbCmp implements LoginAccountDbCmp {

    private DaggerLoginAccountDbCmp(Builder builder) {
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each call yields a new component, but since none holds state, any instance behaves like any
     * other.
     */
    public static LoginAccountDbCmp create() {
        return builder().build();
    }

    @Override
    public void inject(LoginAccountHandler loginAccountHandler) {
        // The no-op injector sets nothing, so the handler's fields are not changed by this call.
        MembersInjectors.<LoginAccountHandler>noOp().injectMembers(loginAccountHandler);
    }

    public static final class Builder {
        private Builder() {
        }


        public LoginAccountDbCmp build() {
            return new DaggerLoginAccountDbCmp(this);
        }

        /**
         * @deprecated This module is declared, but an instance is not used in the component.
         */
        @Deprecated
        public Builder loginAccountModule(LoginAccountModule loginAccountModule) {
            Preconditions.checkNotNull(loginAccountModule);
            return this;
        }

        /**
         * @deprecated This module is declared, but an instance is not used in the component.
         */
        @Deprecated
        public Builder contextModule(ContextModule contextModule) {
            Preconditions.checkNotNull(contextModule);
            return this;
        }
    }
}
