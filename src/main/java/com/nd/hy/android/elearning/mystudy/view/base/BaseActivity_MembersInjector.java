/*
 * Fills the injectable fields of a BaseActivity. injectMembers first passes the instance to the
 * injector for BaseEleCompatActivity's own fields, then asks the ClientApi provider for
 * mClientApi. create() only wraps the two collaborators in a new injector.
 */
package com.nd.hy.android.elearning.mystudy.view.base;

import com.nd.ele.android.view.base.BaseEleCompatActivity;
import com.nd.hy.android.elearning.mystudy.request.ClientApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
    private final MembersInjector<BaseEleCompatActivity> supertypeInjector;
    private final Provider<ClientApi> mClientApiProvider;

    public BaseActivity_MembersInjector(MembersInjector<BaseEleCompatActivity> supertypeInjector, Provider<ClientApi> mClientApiProvider) {
        this.supertypeInjector = supertypeInjector;

        this.mClientApiProvider = mClientApiProvider;
    }

    public void injectMembers(BaseActivity instance) {
        // A null target fails at once with an explicit message instead of being skipped.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Inherited fields are filled before this class's own field.
            this.supertypeInjector.injectMembers(instance);

            // The provider is queried on every injection; whether it returns a shared instance
            // depends on how ClientApi is bound.
            instance.mClientApi = this.mClientApiProvider.get();
        }
    }

    public static MembersInjector<BaseActivity> create(MembersInjector<BaseEleCompatActivity> supertypeInjector, Provider<ClientApi> mClientApiProvider) {
        return new BaseActivity_MembersInjector(supertypeInjector, mClientApiProvider);
    }
}
