/*
 * Joins an interest group on the network scheduler and reports the result to the view on the main
 * thread. The rid given to the constructor goes with every join this presenter makes.
 */
package com.nd.module_im.group.presenter.impl;

import com.nd.module_im.group.presenter.IJoinGroupPresenter;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinResultType;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class JoinInterestGroupPresenter implements IJoinGroupPresenter {
	private IJoinGroupPresenter.IView mView;
	/**
	 * Fixed when the presenter is created and passed with each gid to joinInterestGroup.
	 */
	private final long mRid;

	public JoinInterestGroupPresenter(IView view, long rid) {
		mView = view;
		mRid = rid;
	}

	private Subscription mSubscription;

	@Override
	public void join(final long gid) {
		// Each call replaces mSubscription, so release cancels only the most recent join.
		mSubscription = Observable.create(new Observable.OnSubscribe<GroupJoinResultType>() {

			@Override
			public void call(Subscriber<? super GroupJoinResultType> subscriber) {
				try {
					MyGroupsProxy.getInstance().joinInterestGroup(gid, mRid);
					// The join returns no result, so null is emitted only to signal success.
					subscriber.onNext(null);
					subscriber.onCompleted();
				} catch (Exception e) {
					subscriber.onError(e);
					e.printStackTrace();
				}

			}
		}).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
		  .observeOn(AndroidSchedulers.mainThread())
		  .subscribe(new Action1<GroupJoinResultType>() {
			@Override
			public void call(GroupJoinResultType result) {

				// Success always reports the requested gid with a null result type.
				mView.onJoinSuccess(gid, null);
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {

				mView.onJoinFailed(throwable);
				throwable.printStackTrace();

			}
		}, new Action0() {

			@Override
			public void call() {

			}
		});
	}

	@Override
	public void release() {
		// Cancels the latest join. The view is not called after that.
		RxJavaUtils.doUnsubscribe(mSubscription);
	}
}
