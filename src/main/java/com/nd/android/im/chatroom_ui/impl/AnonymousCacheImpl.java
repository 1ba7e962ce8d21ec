/*
 * Resolves anonymous chat room users for the contacts cache, either as a full user or as a display
 * name only. Both lookups try the SDK's chat room cache first and emit a hit at once. On a miss
 * they request the URI-decoded id from the user operator and emit the first user returned, or
 * nothing if none comes back. Clearing and removal are no-ops.
 */
package com.nd.android.im.chatroom_ui.impl;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.android.im.chatroom_sdk.sdk.ChatRoomManagerFactory;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.IChatRoomManager;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.api.IChatRoomUserOperator;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.cache.IChatRoomCache;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatUser;
import com.nd.im.contactscache.CacheValue;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.IContactMemoryCache;
import com.nd.im.contactscache.NameValue;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AnonymousCacheImpl implements IContactMemoryCache<IChatUser> {

    private IChatRoomUserOperator mChatRoomUserOperator;
    private IChatRoomCache mCache;

    /**
     * Both collaborators are taken once from the anonymous-room manager at construction and reused
     * by every lookup.
     */
    public AnonymousCacheImpl() {
        IChatRoomManager chatRoomManager = ChatRoomManagerFactory.INSTANCE.getChatRoomManager
                (ChatRoomType.ANONYMOUS);
        mChatRoomUserOperator = chatRoomManager.getChatRoomUserOperator();
        mCache = chatRoomManager.getCache();

    }

    @Override
    public Observable<CacheValue<IChatUser>> get(final String s) {
        // A null or empty id completes with no items instead of signalling an error.
        if(TextUtils.isEmpty(s))
            return Observable.empty();

        IChatUser user = mCache.getChatUserFromCache(s);
        // A cache hit is emitted synchronously on the subscribing thread; the thread switches at
        // the end apply only to the remote path.
        if(user != null)
            return Observable.just(CacheValue.fromCache(user));

        List<String> uri = new ArrayList<>();
        // The cache is queried with the id as given, but the remote request uses its URI-decoded
        // form; for example, an id containing %40 is sent with @ in its place.
        uri.add(Uri.decode(s));

        return mChatRoomUserOperator.getUserInfo(uri).flatMap(new Func1<List<IChatUser>, Observable<CacheValue<IChatUser>>>() {
            @Override
            public Observable<CacheValue<IChatUser>> call(List<IChatUser> user) {
                // A null or empty result, or a null first entry, completes without emitting
                // anything; users after the first are ignored.
                if ((user == null) || user.isEmpty() || (user.get(0) == null))
                    return Observable.empty();
                else {
                    final IChatUser chatRoomMember = user.get(0);
                    return Observable.create(new Observable.OnSubscribe<CacheValue<IChatUser>>() {
                        @Override
                        public void call(Subscriber<? super CacheValue<IChatUser>> subscriber) {
                            // Tagged as an IO result, unlike the fromCache value used on a cache
                            // hit.
                            subscriber.onNext(CacheValue.<IChatUser> fromIO(chatRoomMember));
                            subscriber.onCompleted();
                        }
                    });
                }
            }

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public IChatUser getFromCache(String s) {
        return mCache.getChatUserFromCache(s);
    }

    @Override
    public void clear() {

    }

    @Override
    public Observable<NameValue> getKeepActionDisplayName(ContactCacheType type, String s) {
        return null;
    }

    @Override
    public void remove(String s) {

    }

    @Override
    public Observable<NameValue> getDisplayName(String s) {
        if(TextUtils.isEmpty(s))
            return Observable.empty();

        // Uses the same lookup order as get, but emits only the user's name.
        IChatUser user = mCache.getChatUserFromCache(s);
        if(user != null)
            return Observable.just(NameValue.fromValue(user.getName()));

        List<String> uri = new ArrayList<>();
        uri.add(Uri.decode(s));

        return mChatRoomUserOperator.getUserInfo(uri).flatMap(new Func1<List<IChatUser>, Observable<NameValue>>() {
            @Override
            public Observable<NameValue> call(List<IChatUser> user) {
                if ((user == null) || user.isEmpty() || (user.get(0) == null))
                    return Observable.empty();
                else {
                    final IChatUser chatRoomMember = user.get(0);
                    return Observable.create(new Observable.OnSubscribe<NameValue>() {
                        @Override
                        public void call(Subscriber<? super NameValue> subscriber) {
                            subscriber.onNext(NameValue.fromValue(chatRoomMember.getName()));
                            subscriber.onCompleted();
                        }
                    });
                }
            }

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
