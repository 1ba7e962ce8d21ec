/*
 * Posts and reads a group's notice for an editing screen and tells other modules when a post
 * succeeds. modify posts the text through the locally cached Group on the network scheduler. On
 * success the view gets a toast and the notice content, and then an app event carrying the gid is
 * fired. get reads the notice string from the cached group's extension info. Both add their
 * subscriptions to one CompositeSubscription, which cannelAll unsubscribes; this stops every
 * pending callback and makes any later subscription on this instance cancelled as soon as it is
 * added.
 */
package com.nd.module_im.group.presenter.impl;

import android.content.Context;

import com.nd.module_im.R;
import com.nd.module_im.group.exception.GroupExceptionUtil;
import com.nd.module_im.group.presenter.IGroupMessagePresenter;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import nd.sdp.android.im.contact.group.model.GroupNotice;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class GroupEditNoticePresenter implements IGroupMessagePresenter {
    private long mGroupId;
    private View mView;
    private Context mContext;
    private CompositeSubscription mCompositeSubscription;


    public GroupEditNoticePresenter(View pView, Context pContext, long pGroupId) {
        mCompositeSubscription = new CompositeSubscription();
        mGroupId = pGroupId;
        mView = pView;
        mContext = pContext;
    }

    @Override
    public void modify(final String pNoticeStr) {
        Subscription subscription = Observable.create(new Observable.OnSubscribe<GroupNotice>() {
            @Override
            public void call(Subscriber<? super GroupNotice> subscriber) {
                // Nothing is posted if the subscriber unsubscribed before the work started.
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                // The cached group is fetched outside the try, so only postNotice failures are
                // caught and turned into onError below.
                Group group = _IMManager.instance.getMyGroups()
                        .getLocalGroupByGid(mGroupId);
                GroupNotice notice = null;
                try {
                    // An exception here becomes onError, and the return keeps onNext from also
                    // being sent.
                    notice = group.postNotice(pNoticeStr);
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                    return;
                }

                // A null notice is reported through onError with a bare Throwable, so the toast
                // text comes from GroupExceptionUtil with the create-failed string as fallback.
                if (notice != null) {
                    subscriber.onNext(notice);
                    subscriber.onCompleted();
                }else{
                    subscriber.onError(new Throwable());
                }

            }
        })
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GroupNotice>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        String errorMsg = GroupExceptionUtil.getExceptionMessage(e, R.string.im_chat_group_notice_create_failed);
                        mView.toast(errorMsg);
                    }

                    @Override
                    public void onNext(GroupNotice groupNotice) {
                        mView.toast(mContext.getString(R.string.im_chat_group_notice_create_ok));
                        // The view gets the content of the returned notice rather than pNoticeStr.
                        mView.onModifySuccess(groupNotice.getContent());
                        // The event fires only on success, and only after the view has been
                        // updated.
                        notifyOtherModifySucs(String.valueOf(mGroupId));
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    //通知其他关注群公告发生变更的模块
    private void notifyOtherModifySucs(String gid) {
        // The gid goes out as a string under "gid"; for example, group 1001 is sent as "1001".
        MapScriptable<String, Object> params = new MapScriptable<>();
        params.put("gid", gid);
        // Other modules that listen for this event name learn that this group's notice changed;
        // they receive only the gid, not the new text.
        AppFactory.instance().triggerEvent(mContext, "im_group_notice_modify_success", params);
    }

    @Override
    public void get() {
        Subscription subscription = Observable.
                create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        if (subscriber.isUnsubscribed()) {
                            return;
                        }

                        String instroduction = "";
                        try {
                            Group group = _IMManager.instance.getMyGroups()
                                    .getLocalGroupByGid(mGroupId);
                            // Reads the "notice" entry of the cached group's extension map. A
                            // missing group or map, or a non-String value, throws and is reported
                            // through onError; a missing key gives null.
                            instroduction = (String) group.getGroupExtInfo().get("notice");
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
                        // The fallback text is the notice-fetch error string when
                        // GroupExceptionUtil has no more specific message.
                        String error = GroupExceptionUtil.getExceptionMessage(e, R.string.im_chat_group_notice_get_failed);
                        mView.toast(error);
                    }

                    @Override
                    public void onNext(String msg) {
                        mView.onGetSuccess(msg);
                    }
                });

        mCompositeSubscription.add(subscription);
    }

    @Override
    public void cannelAll() {
        // Cancels both pending modify and get work at once, including a post whose success event
        // has not yet fired.
        mCompositeSubscription.unsubscribe();
    }


}
