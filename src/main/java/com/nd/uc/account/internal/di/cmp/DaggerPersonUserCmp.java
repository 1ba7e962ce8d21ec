/*
 * Injects a PersonUser with the PersonUserApiRepository from an ApiRepositoryCmp. The Builder must
 * hold that component before build. initialize then wraps its getPersonUserApiRepository call in
 * an uncached Factory and hands it to the PersonUser members injector, which inject invokes for
 * each user passed in.
 */
package com.nd.uc.account.internal.di.cmp;

import com.nd.uc.account.internal.PersonUser;
import com.nd.uc.account.internal.PersonUser_MembersInjector;
import com.nd.uc.account.internal.net.PersonUserApiRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPersonUserCmp implements PersonUserCmp {
    private Provider<PersonUserApiRepository> getPersonUserApiRepositoryProvider;
    private MembersInjector<PersonUser> personUserMembersInjector;

    private DaggerPersonUserCmp(Builder builder) {

        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.getPersonUserApiRepositoryProvider =
                new Factory<PersonUserApiRepository>() {
                    // Read from the builder once, when initialize constructs this factory.
                    private final ApiRepositoryCmp apiRepositoryCmp = builder.apiRepositoryCmp;

                    @Override
                    public PersonUserApiRepository get() {
                        // Every get asks the upstream component anew; a null result throws
                        // NullPointerException with this message.
                        return Preconditions.checkNotNull(
                                apiRepositoryCmp.getPersonUserApiRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Must follow the provider assignment, because the injector keeps the provider reference
        // passed to it.
        this.personUserMembersInjector =
                PersonUser_MembersInjector.create(getPersonUserApiRepositoryProvider);
    }

    @Override
    public void inject(PersonUser personUser) {
        personUserMembersInjector.injectMembers(personUser);
    }

    public static final class Builder {
        private ApiRepositoryCmp apiRepositoryCmp;

        private Builder() {
        }

        public PersonUserCmp build() {
            // There is no default for the upstream component, so a missing apiRepositoryCmp(...)
            // call makes build throw IllegalStateException.
            if (apiRepositoryCmp == null) {
                throw new IllegalStateException(ApiRepositoryCmp.class.getCanonicalName() + " must be set");
            }
            return new DaggerPersonUserCmp(this);
        }

        public Builder apiRepositoryCmp(ApiRepositoryCmp apiRepositoryCmp) {
            this.apiRepositoryCmp = Preconditions.checkNotNull(apiRepositoryCmp);
            return this;
        }
    }
}
