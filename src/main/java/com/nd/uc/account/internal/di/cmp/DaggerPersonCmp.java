/*
 * Component for AccountManager whose inject leaves the object unchanged, using Dagger's no-op
 * members injector; its Builder still insists on an ApiRepositoryCmp before build.
 */
package com.nd.uc.account.internal.di.cmp;

import com.nd.uc.account.internal.AccountManager;

import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

public final class DaggerPersonCmp implements PersonCmp {

    private DaggerPersonCmp(Builder builder) {
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(AccountManager personManager) {
        // The no-op injector sets no members, so the account manager is left exactly as passed in.
        MembersInjectors.<AccountManager>noOp().injectMembers(personManager);
    }

    public static final class Builder {
        private ApiRepositoryCmp apiRepositoryCmp;

        private Builder() {
        }

        public PersonCmp build() {
            // build throws IllegalStateException when apiRepositoryCmp(...) was never called.
            if (apiRepositoryCmp == null) {
                throw new IllegalStateException(ApiRepositoryCmp.class.getCanonicalName() + " must be set");
            }
            return new DaggerPersonCmp(this);
        }

        public Builder apiRepositoryCmp(ApiRepositoryCmp apiRepositoryCmp) {
            this.apiRepositoryCmp = Preconditions.checkNotNull(apiRepositoryCmp);
            return this;
        }
    }
}
