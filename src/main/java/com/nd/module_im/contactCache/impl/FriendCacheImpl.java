/*
 * Serves friend lookups for the contact cache by reading the friend SDK's in-memory cache first,
 * then falling back to a provider lookup on the network scheduler. The constructor registers the
 * instance as a friend-change observer, and its only active reaction is firing an app-wide refresh
 * event when a friend's info changes. Display names are not resolved here: getDisplayName always
 * errors, pointing callers to the USER contact type. The remaining members are empty or return
 * null, and getFromCache reads only the friend SDK's memory.
 */
package com.nd.module_im.contactCache.impl;

import android.content.Context;
import android.text.TextUtils;

import com.nd.im.contactscache.CacheValue;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.IContactMemoryCache;
import com.nd.im.contactscache.IContactMemoryCacheDirect;
import com.nd.im.contactscache.IContactProvider;
import com.nd.im.contactscache.NameValue;
import com.nd.im.contactscache.exception.ContactProviderException;
import com.nd.im.friend.sdk.FriendCacheManager;
import com.nd.im.friend.sdk.friend.Friend;
import com.nd.im.friend.sdk.observer.IFriendChangedObserver;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.List;

import nd.sdp.android.im.sdk._IMManager;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class FriendCacheImpl implements IContactMemoryCache<Friend>, IFriendChangedObserver, IContactMemoryCacheDirect<Friend> {
    /**
     * Provider set once in the constructor; doGetContact, and so both get and getContact, route
     * misses through it.
     */
    private IContactProvider<Friend> mProvider;

    protected Friend doGetContact(String uid) throws ContactProviderException {
        return mProvider.getContact(uid);
    }


    public FriendCacheImpl() {
        mProvider = new FriendProviderImpl();
        // Registration here makes onFriendInfoChanged reach this instance from construction
        // onward.
        _IMManager.instance.getMyFriends().addFriendChangedObserver(this);
    }

    @Override
    public Observable<NameValue> getDisplayName(final String uid) {
        // Always an error stream, so a subscriber gets onError and never a name from this cache.
        return Observable.error(new Exception("try contact type USER"));

    }

    @Override
    public Observable<CacheValue<Friend>> get(final String uid) {
        // A null or empty uid gives a stream that completes without emitting anything.
        if (TextUtils.isEmpty(uid)) {
            return Observable.empty();
        }
        Friend contact = FriendCacheManager.getInstance().getFriend(uid);
        if (contact != null) {
            return Observable.just(CacheValue.fromCache(contact));
        }
        // When isCacheAfterSyner is true, a memory miss ends in an error at once and no provider
        // lookup is scheduled.
        if (FriendCacheManager.getInstance().isCacheAfterSyner()) {
            return Observable.error(new ContactProviderException("friend not exist"));
        }
        // The provider call runs on the net scheduler and the result is delivered on the Android
        // main thread, tagged fromIO to set it apart from the fromCache result above.
        return Observable.create(new Observable.OnSubscribe<CacheValue<Friend>>() {
            @Override
            public void call(Subscriber<? super CacheValue<Friend>> subscriber) {
                // The scheduler thread's previous priority is restored when this ends.
                final Thread thread = Thread.currentThread();
                final int oldPriority = thread.getPriority();
                // Lowered so the lookup competes less with other work on that thread pool while it
                // blocks.
                thread.setPriority(Thread.MIN_PRIORITY);

                try {
                    Friend contact = doGetContact(uid);
                    subscriber.onNext(CacheValue.fromIO(contact));
                    subscriber.onCompleted();
                } catch (ContactProviderException e) {
                    subscriber.onError(e);
                } finally {
                    thread.setPriority(oldPriority);
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(ImComExecutor.getInstance().getNetScheduler());
    }

    @Override
    public void remove(String key) {

    }

    @Override
    public void clear() {

    }

    @Override
    public void onFriendDataInit() {

    }

    @Override
    public void onAddFriend(Friend friend) {

    }

    @Override
    public void onBeFollowed(String friendUri) {

    }

    @Override
    public void onRemoveFriend(String uri) {

    }

    @Override
    public void onFriendInfoChanged(Friend friend) {
        notifyUserInfoRemarkName(friend);
    }

    @Override
    public void onBeUnFollowd(String friendUri) {

    }

    /**
     * Fires userinfo_event_refresh_data_source with the friend's user id and source type
     * IM_REMARK, so listeners in the app can reload that user's displayed remark name.
     */
    private void notifyUserInfoRemarkName(Friend friend) {
        MapScriptable<String, Object> mapScriptable = new MapScriptable<>();
        mapScriptable.put("uid", friend.getUserId());
        mapScriptable.put("source_type", "IM_REMARK");
        Context context = AppFactory.instance().getApplicationContext();
        AppFactory.instance().triggerEvent(context, "userinfo_event_refresh_data_source", mapScriptable);
    }

    @Override
    public NameValue getName(String uid) {
        return null;
    }

    @Override
    public <T> List<CacheValue<T>> getContacts(String[] keys) {
        return null;
    }

    @Override
    public Friend getFromCache(String uid) {
        // Memory only: unlike getContact, a miss returns null without touching the provider or
        // database.
        return FriendCacheManager.getInstance().getFriend(uid);
    }

    @Override
    public Friend getContact(String key) {
        // Null or empty keys return null without calling the provider.
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        try {
            // Runs the provider synchronously on the caller's thread; a ContactProviderException
            // is printed and turned into null.
            return doGetContact(key);
        } catch (ContactProviderException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public Observable<NameValue> getKeepActionDisplayName(ContactCacheType type, final String uid) {
        return null;
    }
}
