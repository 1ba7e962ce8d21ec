/*
 * Runs a search through the given ISearchProvider on a background scheduler and reports results or
 * failure to the view on the Android main thread. Each new search and quit cancel the one in
 * flight, so only the latest query's result arrives.
 */
package com.nd.im.friend.ui.presenter.impl;

import android.text.TextUtils;

import com.nd.im.friend.ui.presenter.ISearchPresenter;
import com.nd.im.friend.ui.presenter.ISearchProvider;
import com.nd.im.friend.ui.presenter.SearchResult;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class SearchPresenter implements ISearchPresenter{

	private ISearchProvider mProvider;
	private IView mView;
	private Subscription mSearchSub;
	
	public SearchPresenter(IView view, ISearchProvider provider) {
		mView = view;
		mProvider = provider;
	}

	@Override
	public void search(final String uri) {
		if (mSearchSub != null) {
			mSearchSub.unsubscribe();
		}

		// An empty query is answered at once with a null result, after the previous search was
		// cancelled so that no stale result can follow.
		if (TextUtils.isEmpty(uri)) {
			mView.onSearchSucs(null);
			return;
		}

		mSearchSub = Observable.create(new Observable.OnSubscribe<List<SearchResult>>() {

			@Override
			public void call(Subscriber<? super List<SearchResult>> subscriber) {

				try {
					List<SearchResult> results = mProvider.search(uri);
					subscriber.onNext(results);
					subscriber.onCompleted();
				} catch (Exception e) {
					// Provider exceptions are turned into onError, which reports them through
					// onSearchFaild.
					subscriber.onError(e);
				}
			}
		}).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Subscriber<List<SearchResult>>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
				e.printStackTrace();
				mView.onSearchFaild(e);
			}

			@Override
			public void onNext(List<SearchResult> t) {

				mView.onSearchSucs(t);
			}
		});
	}

	@Override
	public void quit() {
		if (mSearchSub != null) {
			mSearchSub.unsubscribe();
		}
	}
}
