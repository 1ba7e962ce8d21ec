/*
 * Dagger members injector for WriteAppraisalEntryFragment. It keeps one presenter provider, set
 * through the constructor or create, and injectMembers passes it with the fragment to the base
 * fragment's injector. The fragment's own fields get nothing from this class.
 */
package com.nd.sdp.android.appraise.fragment.exposed.entry;

import com.nd.sdp.android.appraise.presenter.WriteAppraisalEntryPresenter;
import com.nd.sdp.android.lemon.dagger2.LemonMvpDiFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WriteAppraisalEntryFragment_MembersInjector implements MembersInjector<WriteAppraisalEntryFragment> {
	/**
	 * Fixed at construction and reused for each fragment injected by this instance.
	 */
	private final Provider<WriteAppraisalEntryPresenter> mPresenterProvider;

	public WriteAppraisalEntryFragment_MembersInjector(Provider<WriteAppraisalEntryPresenter> mPresenterProvider) {
		this.mPresenterProvider = mPresenterProvider;
	}

	public static MembersInjector<WriteAppraisalEntryFragment> create(Provider<WriteAppraisalEntryPresenter> mPresenterProvider) {
		return new WriteAppraisalEntryFragment_MembersInjector(mPresenterProvider);
	}

	@Override
	public void injectMembers(WriteAppraisalEntryFragment instance) {
		// Null is rejected up front, so delegation only ever sees a real fragment.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		} else {
			LemonMvpDiFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
		}
	}
}
