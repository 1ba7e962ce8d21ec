/*
 * Loads the friend list on a background scheduler and hands it, with the friend app policy, to the
 * view on the Android main thread. Before the list is handed over, each friend gets a sort key:
 * the pinyin of its remark, else its full sequencer, else the user's full nickname, else the
 * pinyin of the display name. It can register as a friend-change observer, and data init, add,
 * remove and info-change events each rerun the same load. The constructor starts a friend sync
 * when none has succeeded or is running, and release must be called to unregister and cancel a
 * pending load.
 */
package com.nd.im.friend.ui.presenter.impl;

import android.content.res.Resources;
import android.text.TextUtils;

import androidx.collection.LongSparseArray;

import com.github.stuxuhai.jpinyin.ChineseHelper;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.nd.android.im.orgtree_adapter.IUser;
import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.im.contactscache.CacheValue;
import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.friend.sdk.FriendSyner;
import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.im.friend.sdk.friend.Friend;
import com.nd.im.friend.sdk.friend.IRemarkGetter;
import com.nd.im.friend.sdk.friend.model.FriendAppPolicy;
import com.nd.im.friend.sdk.friend.model.ResultGetFriends;
import com.nd.im.friend.sdk.observer.IFriendChangedObserver;
import com.nd.im.friend.ui.presenter.IFriendsPresenter;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.commons.util.code.HanziToPinyin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk.SynState;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class FriendsPresenter implements IFriendsPresenter, IFriendChangedObserver {

    private View mIFriendsView;
    private LongSparseArray<List<Friend>> friendsList;
     
    /**
     * Holds the load in flight, so that a newer load or release can cancel it.
     */
    private Subscription mGetUserSubscription;

    public FriendsPresenter(View view, Resources res, boolean observeFriendChanges) {
        // Only observing presenters reload on friend changes; release still calls remove whether
        // or not the observer was added.
        if (observeFriendChanges) {
            MyFriendsImpl.getInstance().addFriendChangedObserver(this);
        }
        mIFriendsView = view;

        friendsList = new LongSparseArray<List<Friend>>();

        // A sync is requested when its state is neither success nor syning, so one already done or
        // in progress is not started again.
        if (FriendSyner.getInstance().getSynState() != SynState.success &&
                FriendSyner.getInstance().getSynState() != SynState.syning) {
        	FriendSyner.getInstance().update();
        }
    }

    @Override
    public void release() {
        MyFriendsImpl.getInstance().removeFriendChangedObserver(this);
        if (null != mGetUserSubscription && !mGetUserSubscription.isUnsubscribed()) {
            mGetUserSubscription.unsubscribe();
        }
    }

    /**
     * With no view attached nothing is loaded and pending is never set.
     */
    private void loadFriendList() {
        if (mIFriendsView != null) {
            mIFriendsView.pending(true);

            // The previous load is cancelled first, so only the latest list reaches the view when
            // change events arrive close together.
            if (null != mGetUserSubscription) {
                mGetUserSubscription.unsubscribe();
            }

            mGetUserSubscription = Observable.create(new Observable.OnSubscribe<FriendListInfo>() {

                @Override
                public void call(Subscriber<? super FriendListInfo> subscriber) {
                    Map<String, Friend> friIdMap = new HashMap<String, Friend>();
                    List<Friend> friends = new ArrayList<Friend>();
                    List<String> ucids = new ArrayList<String>();
                    // A null result leaves both lists empty, and the view then receives an empty
                    // friend list.
                    ResultGetFriends fds = MyFriendsImpl.getInstance().getFriendListByPage(-1L, 0, -1);
                    if (fds != null) {
                        for (Friend friend : fds.getList()) {
                            ucids.add(friend.getUserId());
                            // The map lets each fetched user be matched back to its friend by the
                            // decimal string form of its uid.
                            friIdMap.put(friend.getUserId(), friend);
                            friends.add(friend);
                        }
                    }

                    if (!ucids.isEmpty()) {
                        List<CacheValue<Object>> userData = ContactCacheManager.getInstance()
                                .getContactsDirect(ContactCacheType.USER, ucids.toArray(new String[ucids.size()]));
                        if (userData != null) {
                            for (CacheValue value : userData) {
                                IUser user = (IUser) value.second;
                                if (null == user) {
                                    continue;
                                }
                                Friend friend = friIdMap.get("" + user.getUid());
                                if (null == friend) {
                                    continue;
                                }

                                String uidStr = String.valueOf(user.getUid());
                                // Only the first remark getter found by the service loader is
                                // asked for a remark.
                                List<IRemarkGetter> remarkGetters = ServiceLoaderUtils.getFromServiceLoader(IRemarkGetter.class);
                                if (remarkGetters != null && remarkGetters.size() > 0) {
                                    String remark = remarkGetters.get(0).getRemarkString(uidStr);
                                    if (!TextUtils.isEmpty(remark)) {
                                        // A remark wins over every other name, but only if it
                                        // yields non-empty pinyin; otherwise the fallbacks below
                                        // are tried.
                                        String pinyin = HanziToPinyin.getInstance().getPinYin(remark);
                                        if (!TextUtils.isEmpty(pinyin)) {
                                            friend.setNameSimpleSequencer(pinyin);
                                            continue;
                                        }
                                    }
                                }

                                String pinyin = friend.getFullSequencer();
                                if (!TextUtils.isEmpty(pinyin)) {
                                    friend.setNameSimpleSequencer(pinyin);
                                    continue;
                                } else {
                                    String nickNameFull = user.getNickNameFull();
                                    // The user's own full nickname is tried first, then the
                                    // organization adapter's version of it.
                                    if (TextUtils.isEmpty(nickNameFull)) {
                                        nickNameFull = OrgTreeAdapterManager.getInstances().getUcOrgAdapter().getNickNameFull(user);
                                    }
                                    if (TextUtils.isEmpty(nickNameFull)) {
                                        String name = OrgTreeAdapterManager.getInstances().getUcOrgAdapter()
                                                .getDisplayName(user);

                                        // The last fallback is the display name, turned into
                                        // pinyin only when it starts with a Chinese character.
                                        nickNameFull = getPinyinValue(name);
                                    }
                                    friend.setNameSimpleSequencer(nickNameFull);
                                }
                            }
                        }
                    }

                    FriendAppPolicy po = null;
                    try {
                        // If the policy cannot be read the list is still delivered, with a null
                        // policy.
                        po = MyFriendsImpl.getInstance().getFriendAppPolicy();
                    } catch (ProxyException e) {
                        e.printStackTrace();
                    }
                    // An exception thrown earlier in this call is passed by RxJava to onError
                    // below, so the view then gets error instead of a list.
                    subscriber.onNext(FriendListInfo.newInstance(friends, po));
                    subscriber.onCompleted();	
                }
            })
                    .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<FriendListInfo>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            // Both callbacks clear the pending state set when the load started.
                            mIFriendsView.error(e);
                            mIFriendsView.pending(false);
                        }

                        @Override
                        public void onNext(FriendListInfo friendListInfo) {
                            mIFriendsView.getFriendListSuccess(friendListInfo);
                            mIFriendsView.pending(false);
                        }
                    });
        }
    }

    /**
     * Converts the whole string to toneless pinyin with no separator when its first character is
     * Chinese, so "张三" becomes "zhangsan", while "Tom" or "Tom张" are returned unchanged; null or
     * empty input is returned as is.
     */
    private String getPinyinValue(String value) {
        String result = value;
        if (!TextUtils.isEmpty(value)) {
            char c = value.charAt(0);
            if (ChineseHelper.isChinese(c)) {
                try {
                    result = PinyinHelper.convertToPinyinString(value, "", PinyinFormat.WITHOUT_TONE);
                } catch (PinyinException e) {
                    // jpinyin 1.1 declares the exception; the value is kept as it is
                }
            }
        }
        return result;
    }

    @Override
    public void getFriendList() {
        loadFriendList();
    }

    @Override
    public void onFriendDataInit() {
        getFriendList();
    }

    @Override
    public void onAddFriend(Friend friend) {
        getFriendList();
    }

    @Override
    public void onRemoveFriend(String userId) {
        getFriendList();
    }

    @Override
    public void onFriendInfoChanged(Friend friend) {
        getFriendList();
    }

    @Override
    public void onBeFollowed(String uid) {
    }

    @Override
    public void onBeUnFollowd(String uid) {
    }
}
