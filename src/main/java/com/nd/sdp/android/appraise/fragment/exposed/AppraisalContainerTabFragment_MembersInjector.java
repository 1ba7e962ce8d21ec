/*
 * Dagger members injector for AppraisalContainerTabFragment. It holds one presenter provider,
 * given through the constructor or create, and injectMembers passes that provider together with
 * the fragment to the base fragment's injector. No fields of the fragment itself are injected
 * here.
 */
package com.nd.sdp.android.appraise.fragment.exposed;

import com.nd.sdp.android.appraise.presenter.AppraisalContainerPresenter;
import com.nd.sdp.android.lemon.dagger2.LemonMvpDiFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppraisalContainerTabFragment_MembersInjector implements MembersInjector<AppraisalContainerTabFragment> {
	/**
	 * Fixed at construction and reused for every fragment this injector fills.
	 */
	private final Provider<AppraisalContainerPresenter> mPresenterProvider;

	public AppraisalContainerTabFragment_MembersInjector(Provider<AppraisalContainerPresenter> mPresenterProvider) {
		this.mPresenterProvider = mPresenterProvider;
	}

	public static MembersInjector<AppraisalContainerTabFragment> create(Provider<AppraisalContainerPresenter> mPresenterProvider) {
		return new AppraisalContainerTabFragment_MembersInjector(mPresenterProvider);
	}

	@Override
	public void injectMembers(AppraisalContainerTabFragment instance) {
		// Rejects null before any delegation, so the base injector never receives a null fragment.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		} else {
			LemonMvpDiFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
		}
	}
}
