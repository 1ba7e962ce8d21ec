/*
 * Keeps an in-memory map of friends keyed by user id and fills it from the local friend store on a
 * background scheduler. Add, remove and change callbacks keep it current afterwards. init reloads
 * the map and clears the synced flag. onFriendDataInit reloads it and then sets the flag, so
 * isCacheAfterSyner tells whether a reload after sync has finished. Reads go straight to the map
 * and may see it empty or partial while a reload is running.
 */
package com.nd.im.friend.sdk;

import com.nd.im.friend.sdk.friend.Friend;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;

public class FriendCacheManager {
    /**
     * Created eagerly; the constructor is private, so this is the only instance.
     */
    private static FriendCacheManager sInstance = new FriendCacheManager();
    /**
     * A concurrent map lets the background reload and callers on other threads read and write it
     * without extra locking.
     */
    private Map<String, Friend> mFriendCache;
    /**
     * Written by the background reload tasks and read by isCacheAfterSyner from whichever thread
     * calls it.
     */
    private boolean mIsCacheAfterSyner;

    public static FriendCacheManager getInstance() {
        return sInstance;
    }

    private FriendCacheManager() {
        mFriendCache = new ConcurrentHashMap<>();
    }

    public void init() {
        mIsCacheAfterSyner = false;
        startAction(new Action0() {
            @Override
            public void call() {
                cacheFriendLocal();
            }
        });
    }

    public void clear() {
        mFriendCache.clear();
    }

    /**
     * 从本地同步数据到内存
     */
    private void cacheFriendLocal() {
        // GET_ALL is passed as both the group id and the page size, so page 0 holds every friend
        // in the store.
        List<Friend> dbFriendList = MyFriendsImpl.getInstance().getFriendListByPage(MyFriends.GET_ALL, 0, MyFriends.GET_ALL).getList();
        // Clearing first drops friends that are no longer in the store. Between the clear and the
        // end of the loop, readers see a partial map.
        mFriendCache.clear();
        for (Friend friend : dbFriendList) {
            // If two entries share a user id, the later one in the list wins.
            mFriendCache.put(friend.getUserId(), friend);
        }
    }

    /**
     * 从内存获取指定朋友信息
     *
     * @param userId
     * @return
     */
    public Friend getFriend(String userId) {
        return mFriendCache.get(userId);
    }

    /**
     * 从内存获取所有好友信息
     *
     * @return
     */
    public List<Friend> getAllFriend() {
        // Returns a copy, so callers can change the list without touching the cache. Its order
        // follows the map, not the store.
        return new ArrayList<>(mFriendCache.values());
    }

    /**
     * 从本地获取指定朋友信息,并进行内存缓存
     *
     * @param userId
     * @return
     */
    public Friend getFriendForceDb(String userId) {
        Friend friend;
        friend = MyFriendsImpl.getInstance().getFriendLocal(userId);
        // A null result leaves any existing cached entry in place; it is not removed.
        if (friend != null) {
            mFriendCache.put(userId, friend);
        }
        return friend;
    }

    /**
     * 好友数据是否在初始化之后成功同步
     *
     * @return
     */
    public boolean isCacheAfterSyner() {
        return mIsCacheAfterSyner;
    }

    /**
     * 数据初始化
     */
    public void onFriendDataInit() {
        startAction(new Action0() {
            @Override
            public void call() {
                cacheFriendLocal();
                // Set only after the reload finishes, so true means the map reflects the store
                // after sync.
                mIsCacheAfterSyner = true;
            }
        });
    }

    /**
     * 添加好友
     *
     * @param friend
     */
    public void onAddFriend(Friend friend) {
        mFriendCache.put(friend.getUserId(), friend);
    }

    /**
     * 移除好友
     *
     * @param friendId
     */
    public void onRemoveFriend(String friendId) {
        mFriendCache.remove(friendId);
    }

    /**
     * 好友信息修改
     *
     * @param friend
     */
    public void onFriendInfoChanged(Friend friend) {
        mFriendCache.put(friend.getUserId(), friend);
    }


    private void startAction(Action0 action) {
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                // An exception from the action goes to onError below, which only prints it. On
                // success, the empty onNext and onCompleted discard the signal.
                action.call();
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getBackScheduler())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Void aVoid) {

                    }
                });
    }

}
