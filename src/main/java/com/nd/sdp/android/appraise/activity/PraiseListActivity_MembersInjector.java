/*
 * Sets the presenter of a PraiseListActivity from a provider, leaving the field assignment to the
 * base activity's injector helper. The constructor and create only store the provider, and nothing
 * else is done with it.
 */
package com.nd.sdp.android.appraise.activity;

import com.nd.sdp.android.appraise.base.LemonMvpDiActivityWrap_MembersInjector;
import com.nd.sdp.android.appraise.presenter.PraiseListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PraiseListActivity_MembersInjector
		implements MembersInjector<PraiseListActivity> {

	private final Provider<PraiseListPresenter> mPresenterProvider;

	public PraiseListActivity_MembersInjector(
			Provider<PraiseListPresenter> mPresenterProvider) {

		this.mPresenterProvider = mPresenterProvider;
	}

	public static MembersInjector<PraiseListActivity> create(
			Provider<PraiseListPresenter> mPresenterProvider) {

		return new PraiseListActivity_MembersInjector(mPresenterProvider);
	}

	@Override
	public void injectMembers(PraiseListActivity instance) {

		// A null target is rejected before the provider is touched.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}

		LemonMvpDiActivityWrap_MembersInjector.injectMPresenter(instance, mPresenterProvider);
	}
}
