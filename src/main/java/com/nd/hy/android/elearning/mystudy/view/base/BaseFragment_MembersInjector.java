/*
 * Fills the injectable fields of a BaseFragment. The injector for BaseEleFragment handles the
 * inherited fields first, then the provider supplies mClienApi. create() only builds a new
 * injector from the same two collaborators.
 */
package com.nd.hy.android.elearning.mystudy.view.base;

import com.nd.ele.android.view.base.BaseEleFragment;
import com.nd.hy.android.elearning.mystudy.request.ClientApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
    private final MembersInjector<BaseEleFragment> supertypeInjector;
    private final Provider<ClientApi> mClienApiProvider;

    public BaseFragment_MembersInjector(MembersInjector<BaseEleFragment> supertypeInjector, Provider<ClientApi> mClienApiProvider) {
        this.supertypeInjector = supertypeInjector;
        this.mClienApiProvider = mClienApiProvider;
    }

    public void injectMembers(BaseFragment instance) {
        // A null fragment fails at once with an explicit message.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Inherited fields are filled before this class's own.
            this.supertypeInjector.injectMembers(instance);
            // This overwrites any value set earlier through setmClienApi.
            instance.mClienApi = this.mClienApiProvider.get();
        }
    }

    public static MembersInjector<BaseFragment> create(MembersInjector<BaseEleFragment> supertypeInjector, Provider<ClientApi> mClienApiProvider) {
        return new BaseFragment_MembersInjector(supertypeInjector, mClienApiProvider);
    }
}
