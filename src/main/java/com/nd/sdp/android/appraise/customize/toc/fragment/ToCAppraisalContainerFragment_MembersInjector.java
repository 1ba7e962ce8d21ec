/*
 * Dagger members injector that sets the container fragment's presenter from a provider, handing
 * the field assignment to the base fragment's injector.
 */
package com.nd.sdp.android.appraise.customize.toc.fragment;

import com.nd.sdp.android.appraise.customize.toc.presenter.ToCAppraisalContainerPresenter;
import com.nd.sdp.android.lemon.dagger2.LemonMvpDiFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToCAppraisalContainerFragment_MembersInjector implements MembersInjector<ToCAppraisalContainerFragment> {
    /**
     * Supplies the presenter; kept for the injector's lifetime and passed on at each injection.
     */
    private final Provider<ToCAppraisalContainerPresenter> mPresenterProvider;

    public ToCAppraisalContainerFragment_MembersInjector(Provider<ToCAppraisalContainerPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<ToCAppraisalContainerFragment> create(Provider<ToCAppraisalContainerPresenter> mPresenterProvider) {
        return new ToCAppraisalContainerFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ToCAppraisalContainerFragment instance) {
        // A null target fails at once with NullPointerException instead of being skipped.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            LemonMvpDiFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
        }
    }
}
