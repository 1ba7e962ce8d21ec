/*
 * Runs the group-creation action off the main thread and reports the outcome to a view.
 * createGroup shows a pending state and asks CreateGroupSubActionFactory for the action matching
 * the params and the GROUP tag. It runs that action on the network scheduler, then delivers a copy
 * of the params to the view on the main thread. Before the copy is made, "uuid" is added, and
 * "gid" is added too when a Group comes back. destroy unsubscribes and drops the view, and every
 * callback checks the view for null, so results arriving after destroy are ignored.
 */
package com.nd.module_im.group.presenter.impl;

import android.app.Activity;

import com.nd.android.im.extend_group.CreateGroupSubActionFactory;
import com.nd.android.im.extend_group.ICreateGroupSubAction;
import com.nd.module_im.group.presenter.ICreateGroupJoinBasePresenter;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class CreateGroupJoinBasePresenter implements ICreateGroupJoinBasePresenter {
    /**
     * One random id per presenter instance, written into the params as "uuid" on every createGroup
     * call, so repeated calls on the same presenter send the same value.
     */
    private String mUUID = UUID.randomUUID().toString();
    private IView mView;
    /**
     * Overwritten by each createGroup call, so destroy cancels only the most recent request.
     */
    private Subscription mCreateOldGroupSubscription;


    public CreateGroupJoinBasePresenter(IView pView) {
        mView = pView;
    }

    @Override
    public void createGroup(final Activity pActivity, final ArrayList<String> uris, final Map<String, Object> pParams, final int pRoleId) {
        if (mView != null) {
            mView.showPending();
        }

        mCreateOldGroupSubscription = Observable.create(new Observable.OnSubscribe<Map<String, Object>>() {
            @Override
            public void call(Subscriber<? super Map<String, Object>> subscriber) {
                ICreateGroupSubAction action = CreateGroupSubActionFactory.getNext(pParams, GroupTag.GROUP.getValue());
                // When no action matches, the stream ends with an IllegalArgumentException, which
                // reaches the view as createGroupFailed.
                if (action == null) {
                    subscriber.onError(new IllegalArgumentException("can't find final action for creating group"));
                    subscriber.onCompleted();
                } else {
                    try {
                        pParams.put("uuid", mUUID);
                        // Any exception thrown by the action is caught below and routed to onError
                        // instead of crashing the scheduler thread.
                        Object o = action.onAction(pActivity, uris, pParams, 0);
                        if (o instanceof Group) {
                            pParams.put("gid", ((Group) o).getGid());
                        }
                        // The view receives a new HashMap copy, so later changes to the caller's
                        // map do not show through it.
                        subscriber.onNext(new HashMap<>(pParams)); // 这里pParams对象不继续使用了
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                    }
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Map<String, Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Pending is dismissed before the failure callback; both are skipped once
                        // destroy has cleared the view.
                        if (mView != null) {
                            mView.dismissPending();
                            mView.createGroupFailed(e);
                        }
                    }

                    @Override
                    public void onNext(Map<String, Object> map) {
                        if (mView != null) {
                            mView.dismissPending();
                            mView.createGroupSuccess(map);
                        }
                    }
                });
    }

    @Override
    public void destroy() {
        RxJavaUtils.doUnsubscribe(mCreateOldGroupSubscription);
        mView = null;
    }
}
