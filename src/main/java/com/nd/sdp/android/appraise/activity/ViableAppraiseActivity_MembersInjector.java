/*
 * Sets the presenter of a ViableAppraiseActivity from a provider, leaving the field assignment to
 * the base activity's injector helper. The constructor and create only store the provider, and
 * nothing else is done with it.
 */
package com.nd.sdp.android.appraise.activity;

import com.nd.sdp.android.appraise.base.LemonMvpDiActivityWrap_MembersInjector;
import com.nd.sdp.android.appraise.presenter.EmptyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViableAppraiseActivity_MembersInjector
		implements MembersInjector<ViableAppraiseActivity> {

	private final Provider<EmptyPresenter> mPresenterProvider;

	public ViableAppraiseActivity_MembersInjector(
			Provider<EmptyPresenter> mPresenterProvider) {

		this.mPresenterProvider = mPresenterProvider;
	}

	public static MembersInjector<ViableAppraiseActivity> create(
			Provider<EmptyPresenter> mPresenterProvider) {

		return new ViableAppraiseActivity_MembersInjector(mPresenterProvider);
	}

	@Override
	public void injectMembers(ViableAppraiseActivity instance) {

		// A null target is rejected before the provider is touched.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}

		LemonMvpDiActivityWrap_MembersInjector.injectMPresenter(instance, mPresenterProvider);
	}
}
