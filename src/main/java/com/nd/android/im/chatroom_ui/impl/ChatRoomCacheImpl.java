/*
 * Adapts the chat-room SDK to the contacts memory-cache interface for IChatRoom values, so callers
 * can look up room names and room objects by room id. Each lookup first tries the SDK's in-memory
 * room cache and, on a hit, answers at once with a single item. On a miss it fetches the room
 * detail through the operator and emits one value or none, running the fetch on the io scheduler
 * and delivering on the Android main thread. Results from get are wrapped with fromCache or
 * fromIO, so callers can tell a cache hit from a fetched value.
 */
package com.nd.android.im.chatroom_ui.impl;

import android.text.TextUtils;

import com.nd.android.im.chatroom_sdk.sdk.ChatRoomManagerFactory;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.IChatRoomManager;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.api.IChatRoomOperator;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.cache.IChatRoomCache;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoom;
import com.nd.im.contactscache.CacheValue;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.IContactMemoryCache;
import com.nd.im.contactscache.NameValue;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ChatRoomCacheImpl implements IContactMemoryCache<IChatRoom> {

    private IChatRoomCache mCache;
    private IChatRoomOperator mChatRoomOperator;

    /**
     * Both collaborators come from the manager for the given room type, so cache reads and network
     * fetches concern the same kind of room.
     */
    public ChatRoomCacheImpl(ChatRoomType type){
        IChatRoomManager manager = ChatRoomManagerFactory.INSTANCE.getChatRoomManager(type);
        mChatRoomOperator = manager.getChatRoomOperator();
        mCache = manager.getCache();
    }

    @Override
    public void remove(String roomId) {

    }

    @Override
    public Observable<NameValue> getKeepActionDisplayName(ContactCacheType users, String roomId) {
        return null;
    }

    @Override
    public Observable<NameValue> getDisplayName(String roomId) {
        // An empty or null id yields an observable that completes with no item, and neither the
        // cache nor the operator is queried.
        if (TextUtils.isEmpty(roomId)){
            return Observable.empty();
        }

        IChatRoom cache = mCache.getChatRoomFromCache(roomId);
        if (cache != null){
            // A cache hit is emitted immediately on the subscribing thread; the scheduler calls at
            // the end apply only to the fetch path.
            return Observable.just(NameValue.fromValue(cache.getRoomInfo().getName()));
        }

        return mChatRoomOperator.getChatRoomDetail(roomId).flatMap(new Func1<IChatRoom, Observable<NameValue>>() {
            @Override
            public Observable<NameValue> call(final IChatRoom res) {
                // A null detail completes the stream without emitting, so subscribers get no name
                // rather than a null value.
                if (res == null) {
                    return Observable.empty();
                }

                return Observable.create(new Observable.OnSubscribe<NameValue>() {
                    @Override
                    public void call(Subscriber<? super NameValue> subscriber) {
                        subscriber.onNext(NameValue.fromValue(res.getRoomInfo().getName()));
                        subscriber.onCompleted();
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<CacheValue<IChatRoom>> get(String roomId) {
        if (TextUtils.isEmpty(roomId)){
            return Observable.empty();
        }

        // Same hit-then-fetch order as getDisplayName, but the whole room is emitted: wrapped with
        // fromCache here, and with fromIO after a fetch.
        IChatRoom cache = mCache.getChatRoomFromCache(roomId);
        if (cache != null){
            return Observable.just(CacheValue.fromCache(cache));
        }

        return mChatRoomOperator.getChatRoomDetail(roomId).flatMap(new Func1<IChatRoom, Observable<CacheValue<IChatRoom>>>() {
            @Override
            public Observable<CacheValue<IChatRoom>> call(final IChatRoom res) {
                if (res == null) {
                    return Observable.empty();
                }

                return Observable.create(new Observable.OnSubscribe<CacheValue<IChatRoom>>() {
                    @Override
                    public void call(Subscriber<? super CacheValue<IChatRoom>> subscriber) {
                        subscriber.onNext(CacheValue.fromIO(res));
                        subscriber.onCompleted();
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public IChatRoom getFromCache(String roomId) {
        // Consults only the SDK cache and never triggers a fetch, unlike get and getDisplayName.
        return mCache.getChatRoomFromCache(roomId);
    }

    @Override
    public void clear() {

    }
}
