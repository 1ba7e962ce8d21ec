package com.nd.module_im.group.presenter.impl;

import com.nd.module_im.group.presenter.IMyGroupsPresenter;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 我的群列表 / 最近聊过的群
 */
public class MyGroupsPresenterImpl implements IMyGroupsPresenter {
    private IMyGroupsView mView;
    private Subscription mGetMyGroupListSub;
    private Subscription mGetRecentGroupListSub;

    public MyGroupsPresenterImpl(IMyGroupsView pView) {
        this.mView = pView;
    }

    @Override
    public void getMyGroupsList() {
        if (mGetMyGroupListSub != null) {
            mGetMyGroupListSub.unsubscribe();
        }
        mGetMyGroupListSub = subscribe(Observable.create(new Observable.OnSubscribe<List<Group>>() {
            @Override
            public void call(Subscriber<? super List<Group>> subscriber) {
                subscriber.onNext(_IMManager.instance.getMyGroups().getGroupList());
                subscriber.onCompleted();
            }
        }));
    }

    @Override
    public void getRecentGroupList() {
        if (mGetRecentGroupListSub != null) {
            mGetRecentGroupListSub.unsubscribe();
        }
        mGetRecentGroupListSub = subscribe(Observable.create(new Observable.OnSubscribe<List<Group>>() {
            @Override
            public void call(Subscriber<? super List<Group>> subscriber) {
                List<IConversation> conversations = _IMManager.instance.getAllConversations();
                List<Group> recentGroupList = new ArrayList<>();
                for (IConversation cv : conversations) {
                    if (cv.getEntityGroupTypeValue() == EntityGroupType.GROUP.getValue()) {
                        Group group = MyGroups.getInstance().getLocalGroupByGid(StringUtils.getLong(cv.getChatterURI()));
                        if (group != null) {
                            recentGroupList.add(group);
                        }
                    }
                }
                subscriber.onNext(recentGroupList);
                subscriber.onCompleted();
            }
        }));
    }

    private Subscription subscribe(Observable<List<Group>> observable) {
        return observable.subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Group>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<Group> groups) {
                        if (mView != null) {
                            mView.setMyGroupsData(groups);
                        }
                    }
                });
    }

    @Override
    public void quit() {
        if (mGetMyGroupListSub != null) {
            mGetMyGroupListSub.unsubscribe();
        }
        if (mGetRecentGroupListSub != null) {
            mGetRecentGroupListSub.unsubscribe();
        }
        mView = null;
    }
}
