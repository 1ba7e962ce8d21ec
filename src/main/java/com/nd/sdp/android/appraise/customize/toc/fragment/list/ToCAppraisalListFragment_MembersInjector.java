/*
 * Dagger members injector for the ToC list fragment: injectMembers hands the presenter provider to
 * the shared base-fragment injector, which fills the presenter field.
 */
package com.nd.sdp.android.appraise.customize.toc.fragment.list;

import com.nd.sdp.android.appraise.customize.toc.presenter.ToCAppraisalListPresenter;
import com.nd.sdp.android.lemon.dagger2.LemonMvpDiFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToCAppraisalListFragment_MembersInjector implements MembersInjector<ToCAppraisalListFragment> {
    private final Provider<ToCAppraisalListPresenter> mPresenterProvider;

    public ToCAppraisalListFragment_MembersInjector(Provider<ToCAppraisalListPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    /**
     * Static factory, equivalent to calling the constructor.
     */
    public static MembersInjector<ToCAppraisalListFragment> create(Provider<ToCAppraisalListPresenter> mPresenterProvider) {
        return new ToCAppraisalListFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ToCAppraisalListFragment instance) {
        // Rejects a null fragment with NullPointerException before any injection.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            LemonMvpDiFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
        }
    }
}
