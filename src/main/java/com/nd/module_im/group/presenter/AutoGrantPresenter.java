/*
 * Joins a group on the network scheduler and reports the outcome to a view on the Android main
 * thread. join builds an Observable that calls MyGroupsProxy.joinGroup with the group id and the
 * text from getMessage, then hands the result type to onJoinSuccess or the error to onJoinFailed.
 * The running subscription is kept so release can cancel it, and subclasses choose the request
 * text by overriding getMessage.
 */
package com.nd.module_im.group.presenter;

import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import nd.sdp.android.im.reconstruct.GroupLogUtils;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinResult;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 直接允许入群
 */
public class AutoGrantPresenter implements IJoinGroupPresenter {

    private final IView mView;
    private Subscription mSubscription;

    public AutoGrantPresenter(IJoinGroupPresenter.IView pView) {
        mView = pView;
    }

    @Override
    public void join(final long pGid) {
        // Each call overwrites mSubscription, so release cancels only the most recent join.
        mSubscription = Observable.create(new Observable.OnSubscribe<GroupJoinResult>() {
            @Override
            public void call(Subscriber<? super GroupJoinResult> subscriber) {

                try {
                    // joinGroup blocks on the network scheduler; an exception it throws goes to
                    // onError, and onCompleted is then skipped.
                    subscriber.onNext(MyGroupsProxy.getInstance().joinGroup(pGid, getMessage()));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                    e.printStackTrace();
                }

            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GroupJoinResult>() {
                               @Override
                               public void call(GroupJoinResult result) {
                                   // Runs on the main thread because of observeOn, so the view may
                                   // update its UI here.
                                   mView.onJoinSuccess(pGid, result.getType());
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   mView.onJoinFailed(throwable);
                                   throwable.printStackTrace();
                                   GroupLogUtils.e("AutoGrantPresenter",throwable);
                               }
                           },
                        new Action0() {
                            @Override
                            public void call() {

                            }
                        });
    }

    @Override
    public void release() {
        RxJavaUtils.doUnsubscribe(mSubscription);
    }

    protected String getMessage() {
        // Empty join text by default; ManualGrantPresenter overrides this to send its stored
        // message.
        return "";
    }
}
