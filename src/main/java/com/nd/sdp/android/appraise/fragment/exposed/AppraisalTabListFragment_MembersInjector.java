/*
 * Dagger members injector for AppraisalTabListFragment. It keeps one presenter provider from the
 * constructor or create, and injectMembers hands that provider with the fragment to the base
 * fragment's injector. Nothing specific to this fragment is injected here.
 */
package com.nd.sdp.android.appraise.fragment.exposed;

import com.nd.sdp.android.appraise.presenter.AppraisalTabListPresenter;
import com.nd.sdp.android.lemon.dagger2.LemonMvpDiFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppraisalTabListFragment_MembersInjector implements MembersInjector<AppraisalTabListFragment> {
	/**
	 * Fixed at construction and shared by every injection this instance performs.
	 */
	private final Provider<AppraisalTabListPresenter> mPresenterProvider;

	public AppraisalTabListFragment_MembersInjector(Provider<AppraisalTabListPresenter> mPresenterProvider) {
		this.mPresenterProvider = mPresenterProvider;
	}

	public static MembersInjector<AppraisalTabListFragment> create(Provider<AppraisalTabListPresenter> mPresenterProvider) {
		return new AppraisalTabListFragment_MembersInjector(mPresenterProvider);
	}

	@Override
	public void injectMembers(AppraisalTabListFragment instance) {
		// Null fragments fail here, before the base injector is reached.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		} else {
			LemonMvpDiFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
		}
	}
}
