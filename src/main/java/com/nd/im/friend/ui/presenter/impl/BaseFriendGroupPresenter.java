/*
 * Loads the friend group list from the friend SDK on the network scheduler and hands the result to
 * subclasses on the Android main thread through onFriendGroupChanged. When constructed with
 * subscription enabled, it registers itself as a group change observer. Every add, remove, rename
 * or init event is pushed into a subject that is debounced and turns into a reload. Loads run one
 * at a time, and requests made during a load collapse into a single follow-up load. Subclasses can
 * inspect each group during loading through onInitFriendGroups and onFriendGroup, and must call
 * release to stop receiving events.
 */
package com.nd.im.friend.ui.presenter.impl;

import android.content.res.Resources;

import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.im.friend.sdk.friendGroup.model.FriendGroup;
import com.nd.im.friend.sdk.observer.IFriendGroupChangedObserver;
import com.nd.sdp.android.im.friend_ui.R;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

abstract class BaseFriendGroupPresenter implements IFriendGroupChangedObserver{
    /**
     * Replaced wholesale by the SDK's list on each load, so it may become null if the SDK returns
     * null; subclasses read it when onFriendGroupChanged fires.
     */
    protected List<FriendGroup> mFriendGroupList = new ArrayList<FriendGroup>();
    private Subscription mSubscribe;
    private Subscription mInitSubscribe;
    /**
     * Set when a load is requested while another is running; consumed on the main thread after
     * that load reports.
     */
    private boolean mReloadPending;
    /**
     * Stays null when the presenter is built with subscribe false, which turns onInitFriendGroup
     * and the other change callbacks into no-ops.
     */
    private PublishSubject mInitSubject;
    private Resources mResources;

    public BaseFriendGroupPresenter(Resources resources) {
        this(resources, true);
    }

    /**
     * With subscribe false nothing is registered, so the list only loads when a subclass calls
     * getFriendGroups itself.
     */
    public BaseFriendGroupPresenter(Resources resources, boolean subscribe) {
        mResources = resources;
        if (subscribe) {
            MyFriendsImpl.getInstance().addFriendGroupChangedObserver(this);
            mInitSubject = PublishSubject.create();
            // Change events that arrive within 80 ms of each other collapse into one reload on the
            // main thread. If a load is already running, that reload runs once it finishes.
            mInitSubscribe = mInitSubject.debounce(80, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object o) {
                            getFriendGroups();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    /**
     * Unregistering the observer first stops new change events before the debounce pipeline and
     * any running load are cancelled; a cancelled load never reaches onFriendGroupChanged.
     */
    public void release() {
        MyFriendsImpl.getInstance().removeFriendGroupChangedObserver(this);
        if (mInitSubscribe != null) {
            mInitSubscribe.unsubscribe();
            mInitSubscribe = null;
        }
        if (mSubscribe != null) {
            mSubscribe.unsubscribe();
            mSubscribe = null;
        }
    }

    /**
     * Called on the main thread; a null throwable means mFriendGroupList holds the freshly loaded
     * groups.
     */
    protected abstract void onFriendGroupChanged(Throwable throwable);

    /**
     * Runs on the network scheduler thread, once per load and before any onFriendGroup call; it is
     * skipped when the SDK returns a null list.
     */
    protected void onInitFriendGroups() {
    }

    protected void onFriendGroup(FriendGroup friendGroup) {
    }

    protected void getFriendGroups() {
        // Only one load runs at a time. A call made while one is running queues one more load.
        if (mSubscribe != null && !mSubscribe.isUnsubscribed()) {
            mReloadPending = true;
        } else {
            mSubscribe = Observable.create(new Observable.OnSubscribe<Void>() {
                @Override
                public void call(Subscriber<? super Void> subscriber) {
                    getGroupTask(subscriber);
                    // If getGroupTask already reported an error, this completion is dropped by the
                    // Rx subscriber contract.
                    subscriber.onCompleted();
                }
            }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void o) {
                            // The result is delivered before any queued reload starts, so the view
                            // always sees the load that just finished.
                            onFriendGroupChanged(null);
                            runPendingReload();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            onFriendGroupChanged(throwable);
                            runPendingReload();
                        }
                    });
        }
    }

    private void runPendingReload() {
        if (mReloadPending) {
            mReloadPending = false;
            // On success this runs from onNext, before onCompleted has unsubscribed mSubscribe, so
            // clearing it is what lets getFriendGroups start a new load instead of queuing again.
            mSubscribe = null;
            getFriendGroups();
        }
    }

    private void getGroupTask(Subscriber<? super Void> subscriber) {
        try {
            mFriendGroupList = MyFriendsImpl.getInstance().getFriendGroupList();
            if (mFriendGroupList != null) {
                onInitFriendGroups();
                for (FriendGroup friendGroup : mFriendGroupList) {
                    // The group with id 0 gets a localized display name on every load, so the name
                    // shown never depends on what the SDK stored.
                    if (friendGroup.getFriendGroupId() == 0l) {
                        friendGroup.setName(mResources.getString(R.string.im_my_friend));
                    }
                    onFriendGroup(friendGroup);
                }
            }
            // A success signal is sent even for a null list, so the view is told of completion
            // either way.
            subscriber.onNext(null);
        } catch (Exception ex) {
            subscriber.onError(ex);
        }
    }

    @Override
    public void onInitFriendGroup() {
        if (mInitSubject != null) {
            // Each event feeds the debounce: three events 30 ms apart produce one reload 80 ms
            // after the last.
            mInitSubject.onNext(null);
        }
    }

    @Override
    public void onAddFriendGroup(FriendGroup friendGroup) {
        // Adds, removes and renames all trigger a full reload rather than editing the cached list.
        onInitFriendGroup();
    }

    @Override
    public void onRemoveFriendGroup(long friendGroupId) {
        onInitFriendGroup();
    }

    @Override
    public void onRenameFriendGroup(FriendGroup friendGroup) {
        onInitFriendGroup();
    }
}
