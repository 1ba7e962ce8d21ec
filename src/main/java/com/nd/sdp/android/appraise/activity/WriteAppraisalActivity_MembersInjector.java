/*
 * Sets the presenter of a WriteAppraisalActivity from a provider, leaving the field assignment to
 * the base activity's injector helper. The constructor and create only store the provider, and
 * nothing else is done with it.
 */
package com.nd.sdp.android.appraise.activity;

import com.nd.sdp.android.appraise.base.LemonMvpDiActivityWrap_MembersInjector;
import com.nd.sdp.android.appraise.presenter.WriteAppraisePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WriteAppraisalActivity_MembersInjector
		implements MembersInjector<WriteAppraisalActivity> {

	private final Provider<WriteAppraisePresenter> mPresenterProvider;

	public WriteAppraisalActivity_MembersInjector(
			Provider<WriteAppraisePresenter> mPresenterProvider) {

		this.mPresenterProvider = mPresenterProvider;
	}

	public static MembersInjector<WriteAppraisalActivity> create(
			Provider<WriteAppraisePresenter> mPresenterProvider) {

		return new WriteAppraisalActivity_MembersInjector(mPresenterProvider);
	}

	@Override
	public void injectMembers(WriteAppraisalActivity instance) {

		// A null target is rejected before the provider is touched, so nothing is injected.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}

		LemonMvpDiActivityWrap_MembersInjector.injectMPresenter(instance, mPresenterProvider);
	}
}
