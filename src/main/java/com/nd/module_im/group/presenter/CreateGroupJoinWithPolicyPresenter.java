/*
 * Drives the create-group screen: it loads the join-policy templates for the view, then creates
 * the group. Both flows do their work on the network scheduler and deliver to the view on the
 * Android main thread, pairing showLoading/hideLoading and showPending/dismissPending around each
 * request. Creation first passes the group name through the word censor, then runs the sub-action
 * that CreateGroupSubActionFactory picks for the group tag, and returns the parameter map with the
 * new gid added when a Group comes back. destroy cancels both subscriptions and clears the view;
 * every callback checks the view for null first.
 */
package com.nd.module_im.group.presenter;

import android.app.Activity;
import android.content.Context;

import com.nd.android.im.extend_group.CreateGroupSubActionFactory;
import com.nd.android.im.extend_group.ICreateGroupSubAction;
import com.nd.module_im.censor.WordCensorSystem;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinPolicy;
import nd.sdp.android.im.sdk.group.verifyStrategy.JoinPolicyTempUpdateManager;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class CreateGroupJoinWithPolicyPresenter implements ICreateGroupJoinWithPolicyPresenter {
    /**
     * Kept so destroy can cancel a template load that is still running.
     */
    private Subscription mLoadGroupJoinPolicySubscription;
    /**
     * Kept so destroy can cancel a group creation that is still running.
     */
    private Subscription mCreateGroupSubscription;

    /**
     * Not final because destroy sets it to null.
     */
    private IView mView;

    public CreateGroupJoinWithPolicyPresenter(IView pView){
        mView = pView;
    }

    @Override
    public void loadGroupJoinPolicy(Context context, boolean forceRefresh) {
        //显示等待
        if (mView != null) {
            mView.showLoading();
        }

        // forceRefresh is passed straight to the template manager; each list emitted hides the
        // loading indicator and goes to the view.
        mLoadGroupJoinPolicySubscription = JoinPolicyTempUpdateManager.INSTANCE.getAllTemplateObservable(context, forceRefresh)
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<GroupJoinPolicy>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        //隐藏等待
                        if (mView != null) {
                            mView.hideLoading();
                            mView.loadGroupJoinPolicyFailed(throwable);
                        }
                    }

                    @Override
                    public void onNext(List<GroupJoinPolicy> data) {
                        //隐藏等待
                        if (mView != null) {
                            mView.hideLoading();
                            // Always passes 0 as the current default index.
                            mView.loadGroupJoinPolicySuccess(data, 0);
                        }
                    }
                });
    }

    /**
     * 创建群聊
     */
    @Override
    public void createGroup(final Activity pActivity, final ArrayList<String> uris, final Map<String, Object> pParams, final int pRequestCode) {
        //等待
        if (mView != null) {
            mView.showPending();
        }
        // The cast runs on the calling thread before any subscription exists, so a non-String
        // value under "group_name" throws ClassCastException from createGroup itself.
        final String groupName = (String) pParams.get("group_name");
        // Creation starts only after censorTitle emits; a censor error skips creation and goes
        // straight to onError.
        mCreateGroupSubscription = WordCensorSystem.getInstance().censorTitle(groupName)
                .flatMap(new Func1<String, Observable<Map<String, Object>>>() {
                    @Override
                    public Observable<Map<String, Object>> call(String s) {
                        return Observable.create(new Observable.OnSubscribe<Map<String, Object>>() {
                            @Override
                            public void call(Subscriber<? super Map<String, Object>> subscriber) {
                                // 查找最终执行的类
                                ICreateGroupSubAction nextAction = CreateGroupSubActionFactory.getNext(pParams, GroupTag.GROUP.getValue());
                                if(nextAction != null) {
                                    try {
                                        Object result = nextAction.onAction(pActivity, uris, pParams, pRequestCode);
                                        if(result instanceof Group) {
                                            // pParams is changed in place, so the caller's map
                                            // also gains the "gid" key; other result types leave
                                            // the map as it was.
                                            pParams.put("gid", ((Group) result).getGid());
                                        }
                                        // Emits the same map that was passed in, so the view
                                        // receives the caller's parameters plus any gid.
                                        subscriber.onNext(pParams);
                                        subscriber.onCompleted();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        subscriber.onError(e);
                                    }
                                } else {
                                    // Reached when no sub-action matches the parameters for the
                                    // GROUP tag, so there is nothing to run.
                                    throw new IllegalArgumentException("can't find final action for creating group");
                                }
                            }
                        });
                    }
                }).subscribeOn(ImComExecutor.getInstance().getNetScheduler()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Map<String, Object>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (mView != null) {
                            mView.dismissPending();
                            mView.createGroupFailed(throwable);
                        }
                    }

                    @Override
                    public void onNext(Map<String, Object> data) {
                        if (mView != null) {
                            mView.dismissPending();
                            mView.createGroupSuccess(data);
                        }
                    }
                });
    }

    @Override
    public void destroy() {
        // Only active subscriptions are cancelled; the null check covers a flow that was never
        // started.
        if(mLoadGroupJoinPolicySubscription != null && !mLoadGroupJoinPolicySubscription.isUnsubscribed()) {
            mLoadGroupJoinPolicySubscription.unsubscribe();
        }

        if(mCreateGroupSubscription != null && !mCreateGroupSubscription.isUnsubscribed()) {
            mCreateGroupSubscription.unsubscribe();
        }
        // Cleared after cancelling, so any callback that still arrives sees a null view and does
        // nothing.
        mView = null;
    }
}
