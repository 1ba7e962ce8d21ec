/*
 * Fetches the detail of one group for a detail screen and fetches it again whenever a group or
 * membership event concerns that group. The constructor registers two observers with
 * MyGroupsProxy. getGroupDetail records the gid in mGid, shows a pending state and loads, on the
 * net scheduler, a pair: whether the group is in the local group list, and the group's extended
 * info map. The observers compare event gids with mGid and call getGroupDetail again. release
 * cancels all fetches and unregisters both observers, so observer callbacks continue until it is
 * called.
 */
package com.nd.module_im.group.presenter.impl;

import android.util.Pair;

import com.nd.module_im.group.presenter.ISearchGroupDetailPresenter;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupChangeObserverAdapter;
import nd.sdp.android.im.sdk.group.GroupMemberChangedObserverAdapter;
import nd.sdp.android.im.sdk.group.IGroupChangedObserver;
import nd.sdp.android.im.sdk.group.IGroupMemberChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class SearchGroupDetailPresenterImpl implements ISearchGroupDetailPresenter{
    
    private ISearchGroupDetailPresenter.ISearchGroupDetailView mView;
    /**
     * Collects every fetch subscription. Finished ones are not removed, so release cancels any
     * that are still running.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * Gid of the most recent getGroupDetail call; both observers match event gids against it.
     */
    private long mGid;

    public SearchGroupDetailPresenterImpl(ISearchGroupDetailPresenter.ISearchGroupDetailView mView) {
        super();
        this.mView = mView;
        MyGroupsProxy.getInstance().addGroupChangedObserver(mGroupChangedObserver);
        MyGroupsProxy.getInstance().addGroupMemberChangedObserver(mGroupMemberChangedObserver);
    }

    @Override
    public void getGroupDetail(long gid) {
        // Only the success callback calls dismissPending; on failure, hiding the pending state is
        // left to onGetGroupDetailError.
        mView.showPending();
        mGid = gid;
        // Each call starts a new fetch without cancelling earlier ones, so two events close
        // together can deliver two results in the order they finish.
        Observable<Pair<Boolean, Map<String, Object>>> observable = getGroupDetailObservable(gid);
        Subscription subscription = observable.subscribeOn(
                ImComExecutor.getInstance().getNetScheduler())
                .observeOn(
                        AndroidSchedulers.mainThread())
                .subscribe(new Action1<Pair<Boolean, Map<String, Object>>>() {

                    @Override
                    public void call(Pair<Boolean, Map<String, Object>> arg) {
                        mView.dismissPending();
                        mView.setDetailToView(arg);
                    }
                }, new Action1<Throwable>() {

                    @Override
                    public void call(Throwable e) {
                        mView.onGetGroupDetailError(e);
                        e.printStackTrace();
                    }
                }, new Action0() {

                    @Override
                    public void call() {

                    }
                });
        mCompositeSubscription.add(subscription);
    }

    private Observable<Pair<Boolean, Map<String, Object>>> getGroupDetailObservable(final long gid) {
        return Observable.create(new Observable.OnSubscribe<Pair<Boolean, Map<String, Object>>>() {

            @Override
            public void call(Subscriber<? super Pair<Boolean, Map<String, Object>>> subscriber) {
                // Skips all work if the subscriber was cancelled before the scheduler ran this.
                if (!subscriber.isUnsubscribed()) {
                    Map<String, Object> map = null;
                    boolean isInGroup = false;
                    Group newGroup = _IMManager.instance.getMyGroups().getLocalGroupByGid(gid);
                    // isInGroup is true only when the local group list holds the gid and the
                    // cached group's gid is positive.
                    if (newGroup != null && newGroup.getGid() > 0)
                        isInGroup = true;

                    try {
                        // The extended info comes from a fresh Group built from the gid. Any
                        // exception becomes onError and ends the emission with nothing sent.
                        Group detailGroup = new Group(gid);
                        map = detailGroup.getGroupExtInfo();
                    } catch (Exception e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                        return;
                    }
                    // first is the membership flag, second is the extended info map, possibly null
                    // if getGroupExtInfo returned null.
                    subscriber.onNext(new Pair<>(isInGroup, map));
                    subscriber.onCompleted();
                }
            }
        });
    }
    
    /**
     * Adding, removing, accepting a join and changing info each trigger a full re-fetch, but only
     * for the watched gid; events for other groups are ignored.
     */
    private IGroupChangedObserver mGroupChangedObserver = new GroupChangeObserverAdapter() {
        @Override
        public void onAddGroup(Group group) {
            if (group.getGid() == mGid){
                getGroupDetail(mGid);
            }
        }
    
        @Override
        public void onRemoveGroup(long gid) {
            if (gid == mGid){
                getGroupDetail(mGid);
            }
        }
    
        @Override
        public void onJoinGroupAccept(Group group) {
            if (group.getGid() == mGid){
                getGroupDetail(mGid);
            }
        }
    
        @Override
        public void onGroupInfoChange(Group group, Map<String, Object> groupExtInfo) {
            if (group.getGid() == mGid){
                getGroupDetail(mGid);
            }
        }
    };
    
    /**
     * A member role change in the watched group also triggers a re-fetch; the user URIs and role
     * info are not used.
     */
    private IGroupMemberChangedObserver mGroupMemberChangedObserver = new GroupMemberChangedObserverAdapter() {
        @Override
        public void onGroupMemberRoleChange(long gid, List<String> userUris, RoleInfo roleInfo) {
            if (gid == mGid){
                getGroupDetail(mGid);
            }
        }
    };

    /**
     * Unsubscribing the composite cancels every pending fetch, and removing the observers stops
     * events from starting new ones.
     */
    @Override
    public void release() {
        if (mCompositeSubscription != null){
            mCompositeSubscription.unsubscribe();
        }
        MyGroupsProxy.getInstance().removeGroupChangedObserver(mGroupChangedObserver);
        MyGroupsProxy.getInstance().removeGroupMemberChangedObserver(mGroupMemberChangedObserver);
    }
}
