/*
 * Sends a join-group request off the main thread and hands the server's answer to a processor
 * chosen by result type. The constructor registers default processors for accepted, rejected,
 * pending-approval and needs-next-step results, and replaceProcessor may swap any of them before
 * doReqeust. Results arrive on the main thread, where onNext dispatches to the processor and
 * onCompleted or onError clears the view's pending state. release cancels a request still in
 * flight.
 */
package com.nd.module_im.group.interfaces;

import android.content.Context;

import com.nd.module_im.group.interfaces.impl.AcceptProcessor;
import com.nd.module_im.group.interfaces.impl.AdminConfirmProcessor;
import com.nd.module_im.group.interfaces.impl.NeedNextProcessor;
import com.nd.module_im.group.interfaces.impl.RejectProcessor;
import com.nd.module_im.group.presenter.IJoinGroupPresenter;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinResultType;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinResult;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinResultWithPolicy;
import nd.sdp.android.im.sdk.group.verifyStrategy.IJoinPolicy;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class JoinRequstManager {

    /**
     * Extends the presenter view with a flag that AcceptProcessor checks to decide whether to
     * close the current screen.
     */
    public interface IView extends IJoinGroupPresenter.IView{
        /**
         * 是否在加群成功后finish()
         * @return
         */
        boolean isFinishAfterJoinSuccess();
    }

    private Subscription mRequestSub;
    /**
     * One processor per result type; a result whose type has no entry is dropped, and the view
     * only gets clearPending.
     */
    private Map<GroupJoinResultType, IJoinResultProcessor> mMap = new HashMap<>();
    /**
     * Fallback policy, copied into a policy-bearing result that arrives without one;
     * PasswdJoinRequest sets it so that the retried request keeps the policy that asked for the
     * password.
     */
    private IJoinPolicy mPolicy;

    public JoinRequstManager(){
        // 设置默认
        replaceProcessor(GroupJoinResultType.GroupJoinAccepted, new AcceptProcessor());
        replaceProcessor(GroupJoinResultType.GroupJoinRejected, new RejectProcessor());
        replaceProcessor(GroupJoinResultType.GroupJoinPendingApprove, new AdminConfirmProcessor());
        replaceProcessor(GroupJoinResultType.NeedNextProcess, new NeedNextProcessor());
    }

    public void setPolicy(IJoinPolicy mPolicy) {
        this.mPolicy = mPolicy;
    }

    /**
     * Both context and view must be non-null, or an IllegalArgumentException is thrown before
     * pending() is called. message goes unchanged to joinGroup, and PasswdJoinRequest uses it to
     * carry the entered password.
     */
    public void doReqeust(final Context context, final long gid, final String message, final IView view){
        if(context == null || view == null){
            throw new IllegalArgumentException("contxt or view is null");
        }
        view.pending();
        // Only the latest request is held, so an earlier one still running is cancelled first.
        RxJavaUtils.doUnsubscribe(mRequestSub);
        mRequestSub = Observable.create(new Observable.OnSubscribe<GroupJoinResult>() {
            @Override
            public void call(Subscriber<? super GroupJoinResult> subscriber) {
                try {
                    GroupJoinResult mJoinRes = MyGroupsProxy.getInstance().joinGroup(gid, message);
                    subscriber.onNext(mJoinRes);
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
                mRequestSub = null;
                view.clearPending();
            }

            @Override
            public void onError(Throwable e) {
                mRequestSub = null;
                view.clearPending();
                view.onJoinFailed(e);
            }

            @Override
            public void onNext(GroupJoinResult result) {
                // onNext runs before onCompleted, so the processor acts while the view still shows
                // pending; for example, NeedNextProcessor may open a dialog before clearPending
                // runs.
                IJoinResultProcessor processor = mMap.get(result.getType());
                if(processor != null){
                    if(result instanceof GroupJoinResultWithPolicy){
                        GroupJoinResultWithPolicy result1 = (GroupJoinResultWithPolicy)result;
                        if(result1.getPolicy() == null && mPolicy != null){
                            result1.setPolicy(mPolicy);
                        }
                    }
                    processor.onResult(context, result, gid, view);
                }
            }
        });
    }

    public void replaceProcessor(GroupJoinResultType type, IJoinResultProcessor processor){
        mMap.put(type, processor);
    }

    /**
     * After release no callback reaches the view, so a pending state shown by doReqeust is not
     * cleared by this manager.
     */
    public void release(){
        RxJavaUtils.doUnsubscribe(mRequestSub);
    }
}
