/*
 * Reads and updates a group's introduction text for an editing screen. modify sends the new text
 * through the SDK's group-modification observable on the network scheduler. get reads the
 * introduction from the locally cached group's extension info, also on the network scheduler. Both
 * deliver results to the view on the main thread, show failures as toasts, and add their
 * subscriptions to one CompositeSubscription, so cannelAll cancels them together. Once that
 * composite is unsubscribed, RxJava unsubscribes anything added to it later straight away, so this
 * instance cannot be reused after cannelAll.
 */
package com.nd.module_im.group.presenter.impl;

import android.content.Context;

import com.nd.module_im.R;
import com.nd.module_im.group.exception.GroupExceptionUtil;
import com.nd.module_im.group.presenter.IGroupMessagePresenter;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.Map;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class GroupEditInstructionPresenter implements IGroupMessagePresenter {
    private long mGroupId;
    private View mView;
    private Context mContext;
    private CompositeSubscription mCompositeSubscription;

    public GroupEditInstructionPresenter(View pView, Context pContext, long pGroupId) {
        mCompositeSubscription = new CompositeSubscription();
        mGroupId = pGroupId;
        mView = pView;
        mContext = pContext;
    }

    @Override
    public void modify(String pMessage) {
        // The key "introduction" names the field being changed; the same key is read back from the
        // result map in onNext.
        Subscription subscription = _IMManager.instance.getMyGroups()
                .getModificationObservable(mGroupId, "introduction", pMessage)
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Map<String, Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Uses a different GroupExceptionUtil helper from get's, with the
                        // modify-introduction error string as the fallback text.
                        String error = GroupExceptionUtil.getExceptionMessageIncludeCensorException(e, R.string.im_chat_modify_group_intro_error);
                        mView.toast(error);
                    }

                    @Override
                    public void onNext(Map<String, Object> objectMap) {
                        mView.toast(mContext.getString(R.string.im_chat_modify_group_introduction_success));
                        // Success shows a toast first, then passes the introduction value from the
                        // result map, not pMessage, to the view; a missing key gives null.
                        final String info = (String) objectMap.get("introduction");
                        mView.onModifySuccess(info);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void get() {
        Subscription subscription = Observable.
                create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        // Skips the lookup if the subscriber has already gone away.
                        if (subscriber.isUnsubscribed()) {
                            return;
                        }

                        String instroduction = "";
                        try {
                            // A missing group, a missing extension map or a non-String value
                            // throws here. That exception becomes onError, which toasts the
                            // fetch-failed message, and the early return keeps onNext from also
                            // firing.
                            Group group = _IMManager.instance.getMyGroups()
                                    .getLocalGroupByGid(mGroupId);
                            // If the extension map has no "introduction" key, the view receives
                            // null.
                            instroduction = (String) group.getGroupExtInfo().get("introduction");
                        } catch (Exception e) {
                            e.printStackTrace();
                            subscriber.onError(e);
                            return;
                        }

                        subscriber.onNext(instroduction);
                        subscriber.onCompleted();
                    }
                })
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        String error = GroupExceptionUtil.getExceptionMessage(e, R.string.im_chat_fetch_group_detail_failed);
                        mView.toast(error);
                    }

                    @Override
                    public void onNext(String pString) {
                        mView.onGetSuccess(pString);
                    }
                });

        mCompositeSubscription.add(subscription);
    }

    @Override
    public void cannelAll() {
        // Cancels every pending modify and get together; callbacks for cancelled work are not
        // delivered to the view.
        mCompositeSubscription.unsubscribe();
    }
}
