/*
 * Injects a BaseDelegateActivity through Dagger's MembersInjector contract by passing its
 * presenter provider to BaseMvpDiActivity_MembersInjector.injectMPresenter, so the presenter field
 * is handled by the shared base-activity step.
 */
package com.nd.sdp.common.flowcontrol.base;

import com.nd.sdp.android.k12edu.mvp.BaseContract;
import com.nd.sdp.android.k12edu.mvp.di.BaseMvpDiActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseDelegateActivity_MembersInjector<T extends BaseContract.BasePresenter<?>>
        implements MembersInjector<BaseDelegateActivity<T>> {
    private final Provider<T> mPresenterProvider;

    public BaseDelegateActivity_MembersInjector(Provider<T> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    /**
     * Static entry point; the type parameter T lets one injector class serve activities bound to
     * any presenter type.
     */
    public static <T extends BaseContract.BasePresenter<?>> MembersInjector<BaseDelegateActivity<T>>
    create(Provider<T> mPresenterProvider) {
        return new BaseDelegateActivity_MembersInjector<>(mPresenterProvider);
    }

    @Override
    public void injectMembers(BaseDelegateActivity<T> instance) {
        // A null target fails at once with a NullPointerException, before the provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseMvpDiActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
        }
    }
}
