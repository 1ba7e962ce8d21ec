/*
 * Dagger MembersInjector that sets the mPresenter field of a LemonMvpDiActivity from a Provider.
 * injectMembers rejects a null target with NullPointerException and calls the provider once for
 * each injection. The static injectMPresenter makes the same assignment without the null check.
 */
package com.nd.sdp.android.lemon.dagger2;

import com.nd.sdp.android.lemon.LemonPresenter;
import com.nd.sdp.android.lemon.LemonView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LemonMvpDiActivity_MembersInjector<V extends LemonView, P extends LemonPresenter> implements MembersInjector<LemonMvpDiActivity<V, P>> {
    private final Provider<P> mPresenterProvider;

    public LemonMvpDiActivity_MembersInjector(Provider<P> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    /**
     * Gives the same result as the constructor, but typed as the MembersInjector interface.
     */
    public static <V extends LemonView, P extends LemonPresenter> MembersInjector<LemonMvpDiActivity<V, P>> create(
            Provider<P> mPresenterProvider) {
        return new LemonMvpDiActivity_MembersInjector<V, P>(mPresenterProvider);
    }

    @Override
    public void injectMembers(LemonMvpDiActivity<V, P> instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The field is protected and this class is in the same package, so it can assign the field
        // directly.
        instance.mPresenter = mPresenterProvider.get();
    }

    public static <V extends LemonView, P extends LemonPresenter> void injectMPresenter(
            LemonMvpDiActivity<V, P> instance, Provider<P> mPresenterProvider) {
        instance.mPresenter = mPresenterProvider.get();
    }
}
