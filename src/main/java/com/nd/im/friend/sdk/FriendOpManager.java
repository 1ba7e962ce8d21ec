/*
 * Turns friend change callbacks from MyFriendsImpl into one hot stream of (operation, friend)
 * pairs. The eager singleton registers itself as an observer when it is built. Subscribers get
 * only the events emitted after they subscribe. Init and delete events carry a placeholder Friend;
 * for delete it holds only the user id.
 */
package com.nd.im.friend.sdk;

import androidx.core.util.Pair;

import com.nd.im.friend.sdk.baseSupplier.enumConst.FriendOp;
import com.nd.im.friend.sdk.friend.Friend;
import com.nd.im.friend.sdk.observer.IFriendChangedObserver;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

public class FriendOpManager implements IFriendChangedObserver {

    private static FriendOpManager sInstance = new FriendOpManager();
    private PublishSubject<Pair<FriendOp, Friend>> mSubject;

    public static FriendOpManager getInstance() {
        return sInstance;
    }

    private FriendOpManager() {
        mSubject = PublishSubject.create();
        MyFriendsImpl.getInstance().addFriendChangedObserver(this);
    }

    /**
     * 返回好友操作的订阅流
     * @return
     */
    public Observable<Pair<FriendOp, Friend>> getFriendOpKeepAction() {
        // After an error reaches a subscriber, doOnError replaces the subject, so later calls here
        // return the new stream. Existing subscribers stay on the old one.
        return mSubject.asObservable()
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mSubject = PublishSubject.create();
                    }
                });
    }

    @Override
    public void onFriendDataInit() {
        // Init has no single friend, so an empty Friend fills the pair.
        mSubject.onNext(Pair.create(FriendOp.inited, new Friend()));
    }

    @Override
    public void onAddFriend(Friend friend) {
        mSubject.onNext(Pair.create(FriendOp.add, friend));
    }

    @Override
    public void onRemoveFriend(String friendId) {
        Friend model = new Friend();
        // Only the user id is set, so subscribers must not read other fields on delete events.
        model.setUserId(friendId);
        mSubject.onNext(Pair.create(FriendOp.delete, model));
    }

    @Override
    public void onFriendInfoChanged(Friend friend) {
        mSubject.onNext(Pair.create(FriendOp.modify, friend));
    }

    @Override
    public void onBeFollowed(String userId) {

    }

    @Override
    public void onBeUnFollowd(String userId) {

    }
}
