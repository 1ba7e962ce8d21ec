/*
 * Sends a text-only join request. doRequest shows the pending state, then calls MyGroupsProxy
 * joinGroup with the group ID and the message on the network scheduler. The result reaches the
 * view on the main thread.
 */
package com.nd.module_im.group.verification.presenter.impl;

import com.nd.module_im.group.verification.presenter.IGroupVerificationReqMsgPresenter;
import com.nd.sdp.im.common.executor.ImComExecutor;

import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinResult;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 申请附言Presenter
 */

public class GroupVerificationReqMsgPresenterImpl implements IGroupVerificationReqMsgPresenter {
	IGroupVerificationReqMsgPresenter.IView mView = null;
	private Subscription mSupPostMsg;
	
	public GroupVerificationReqMsgPresenterImpl(IGroupVerificationReqMsgPresenter.IView view){
		mView = view;
	}
	
	/**
	 * 发送申请入群请求
	 */
	@Override
	public void doRequest(){
		
		// A request already in flight makes later calls return at once.
		if(mSupPostMsg != null){
			return ;
		}
		
		if(mView != null){
			mView.showPending();
		}
		
		mSupPostMsg = Observable.create(new Observable.OnSubscribe<GroupJoinResult>() {

			@Override
			public void call(Subscriber<? super GroupJoinResult> subscriber) {
				try {
					// The view's group ID and message are read on the network thread, at the
					// moment the request runs.
					subscriber.onNext(MyGroupsProxy.getInstance().joinGroup(mView.getGroupID(), mView.getMessage()));
					subscriber.onCompleted();
				} catch (Exception e) {
					e.printStackTrace();
					subscriber.onError(e);
				}
			}
		})
		.subscribeOn(ImComExecutor.getInstance().getNetScheduler())
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Subscriber<GroupJoinResult>() {

			@Override
			public void onCompleted() {
				// The field is cleared when the request ends, so a later doRequest can start
				// again.
				mSupPostMsg = null;
				mView.hidePending();
			}

			@Override
			public void onError(Throwable e) {
				mSupPostMsg = null;
				mView.hidePending();
				mView.doRequestFailed(e);
			}

			@Override
			public void onNext(GroupJoinResult joinResult) {
				// Unlike the file presenter, this presenter passes the join result on to the view.
				mView.doRequestSuccess(joinResult);
			}
			
		});
	}

	@Override
	public void destroy() {
		// Unsubscribing stops callbacks into the view after teardown.
		if(mSupPostMsg != null){
			mSupPostMsg.unsubscribe();
		}
	}
}
