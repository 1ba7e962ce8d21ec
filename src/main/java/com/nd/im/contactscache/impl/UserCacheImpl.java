/*
 * Keeps user records in an expiring LRU memory cache and fills misses from a single-user provider
 * or a batch provider. Lookups check the cache synchronously first. Asynchronous paths then fetch
 * on a shared network executor and deliver on the Android main thread through RxJava Observables.
 * Display names come from UserDisplayNameImpl; on a cache miss a name stream emits a key-based
 * placeholder, then the resolved name, or the uid as a value when loading fails. Forced lookups
 * use the provider's force method when it offers one.
 */
package com.nd.im.contactscache.impl;

import android.text.TextUtils;

import com.nd.android.im.orgtree_adapter.IUser;
import com.nd.im.contactscache.CacheValue;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.IContactDisplayName;
import com.nd.im.contactscache.IContactExtProvider;
import com.nd.im.contactscache.IContactMemoryCache;
import com.nd.im.contactscache.IContactMemoryCacheDirect;
import com.nd.im.contactscache.IContactMemoryCacheDirectExt;
import com.nd.im.contactscache.IContactProvider;
import com.nd.im.contactscache.IContactsMemoryCache;
import com.nd.im.contactscache.IContactsProvider;
import com.nd.im.contactscache.NameValue;
import com.nd.im.contactscache.exception.ContactProviderException;
import com.nd.im.contactscache.utils.ExpiringLruCache;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * @describe 用户缓存类
 */

public class UserCacheImpl implements IContactMemoryCache<IUser>, IContactsMemoryCache<IUser>, IContactMemoryCacheDirect, IContactMemoryCacheDirectExt {

    /**
     * Shared by all instances; every asynchronous fetch is subscribed on it.
     */
    private static final ExecutorService mExecutor;

    static {
        mExecutor = ImComExecutor.getInstance().getNetThreadExector();
    }

    /**
     * Keyed by uid string. The second argument, 24L * 60L * 60L * 1000L, is 86,400,000 ms (one
     * day), computed in long arithmetic.
     */
    protected final ExpiringLruCache<String, IUser> mContactCache
            = new ExpiringLruCache<>(3000, 24L * 60L * 60L * 1000L);

    protected final IContactDisplayName<IUser> mContactDisplayName
            = new UserDisplayNameImpl();

    /**
     * Protected and non-final; doGetContactByForce takes the force path only if this provider also
     * implements IContactExtProvider.
     */
    protected IContactProvider<IUser> mContactProvider
            = new UserProviderImpl();

    protected IContactsProvider<IUser> mContactsProvider
            = new UsersProviderImpl();

    public UserCacheImpl() {
        super();
    }

    /**
     * 根据用户id获取用户显示名称
     */
    @Override
    public Observable<NameValue> getDisplayName(final String uid) {
        // An empty uid yields an empty stream. A cache hit emits the name once, synchronously; a
        // miss emits NameValue.fromKey(uid) first and the loaded name later.
        if (TextUtils.isEmpty(uid)) return Observable.empty();
        // 先查缓存，如果有直接从缓存返回
        final IUser user = mContactCache.get(uid);
        if (user != null) {
            return Observable.just(NameValue.fromValue(mContactDisplayName.getDisplayName(user)));
        }


        // merge subscribes to both sources, so the placeholder arrives at once and the fetched
        // name arrives later on the main thread. Any fetch error, including a uid the provider has
        // marked as missing, replaces the rest of the stream with the uid itself as the value.
        return Observable.merge(Observable.just(NameValue.fromKey(uid)),
                //io获取
                getContactOb(false, uid).map(new Func1<CacheValue<IUser>, NameValue>() {
                    @Override
                    public NameValue call(CacheValue<IUser> iuserCacheValue) {
                        return NameValue.fromValue(mContactDisplayName.getDisplayName(iuserCacheValue.second));
                    }
                }))
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends NameValue>>() {
                    @Override
                    public Observable<? extends NameValue> call(Throwable throwable) {
                        return Observable.just(NameValue.fromValue(uid));
                    }
                });
    }

    @Override
    public Observable<NameValue> getDisplayNameByForce(final String uid) {
        if (TextUtils.isEmpty(uid)) return Observable.empty();
        // Same stream shape as getDisplayName, but it skips the cache check and loads through the
        // force path.
        return Observable.merge(Observable.just(NameValue.fromKey(uid)),
                //io获取
                getContactOb(true, uid).map(new Func1<CacheValue<IUser>, NameValue>() {
                    @Override
                    public NameValue call(CacheValue<IUser> iuserCacheValue) {
                        return NameValue.fromValue(mContactDisplayName.getDisplayName(iuserCacheValue.second));
                    }
                }))
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends NameValue>>() {
                    @Override
                    public Observable<? extends NameValue> call(Throwable throwable) {
                        return Observable.just(NameValue.fromValue(uid));
                    }
                });
    }

    @Override
    public Observable<NameValue> getKeepActionDisplayName(ContactCacheType type, String key) {
        return null;
    }

    /**
     * Builds a cold Observable: nothing runs until subscription, and then the load runs on
     * mExecutor and results are delivered on the main thread. The executor thread's priority is
     * set to maximum for forced loads and to minimum otherwise. Only ContactProviderException is
     * turned into onError here.
     */
    private Observable<CacheValue<IUser>> getContactOb(final boolean isForce, final String uid) {
        return Observable.create(new Observable.OnSubscribe<CacheValue<IUser>>() {
            @Override
            public void call(Subscriber<? super CacheValue<IUser>> subscriber) {
                if (isForce) {
                    Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
                } else {
                    Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
                }
                try {
                    IUser user = isForce ? doGetContactByForce(uid) : doGetContact(uid);
                    subscriber.onNext(CacheValue.fromIO(user));
                    subscriber.onCompleted();
                } catch (ContactProviderException e) {
                    subscriber.onError(e);
                }
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.from(mExecutor));
    }

    /**
     * 根据id获取对象
     */
    @Override
    public Observable<CacheValue<IUser>> get(final String uid) {
        // A hit emits CacheValue.fromCache at once; a miss emits CacheValue.fromIO after the
        // asynchronous load.
        if (TextUtils.isEmpty(uid)) return Observable.empty();
        // 先查缓存，如果有直接从缓存返回
        final IUser user = mContactCache.get(uid);
        if (user != null) {
            return Observable.just(CacheValue.fromCache(user));
        }

        return getContactOb(false, uid);
    }

    @Override
    public IUser getContact(String uid) {
        // Synchronous: on a cache miss the provider call runs on the caller's thread and blocks it
        // until the provider returns. Returns null for an empty uid or a provider failure.
        if (TextUtils.isEmpty(uid)) return null;
        try {
            return doGetContact(uid);
        } catch (ContactProviderException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public NameValue getName(String key) {
        // Null only for an empty key; an unknown or failed contact still yields
        // NameValue.fromKey(key).
        if (TextUtils.isEmpty(key)) return null;
        IUser contact = getContact(key);
        if (contact == null) {
            return NameValue.fromKey(key);
        } else {
            return NameValue.fromValue(mContactDisplayName.getDisplayName(contact));
        }
    }

    @Override
    public List<CacheValue<IUser>> getContacts(String[] uids) {
        // Cache hits come first, then loaded users in provider order, so the result follows
        // neither input order nor input length: uids the provider does not return are dropped.
        // Example: {"1","2","3"} with only "2" cached gives [cache 2, io 1, io 3]. uids must not
        // be null.
        List<CacheValue<IUser>> iUsers = new ArrayList<>();
        final ArrayList<String> reqUids = new ArrayList<>();
        // 先查缓存，如果有直接从缓存返回
        for (String uid : uids) {
            IUser cacheUid = mContactCache.get(uid);
            if (cacheUid != null) {
                iUsers.add(CacheValue.fromCache(cacheUid));
            } else {
                reqUids.add(uid);
            }
        }
        // 从io中获取信息
        if (reqUids.size() > 0) {
            try {
                // All misses go in one batch call; on failure the error is logged and the cached
                // part is still returned.
                List<IUser> contacts = mContactsProvider.getContacts(reqUids.toArray(new String[reqUids.size()]));
                if (contacts != null)
                    for (IUser contact : contacts) {
                        // Stored under the record's own uid, whereas doGetContact stores under the
                        // requested string; the two keys agree for plain decimal uids.
                        mContactCache.put(String.valueOf(contact.getUid()), contact);
                        iUsers.add(CacheValue.fromIO(contact));
                    }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return iUsers;
    }

    @Override
    public IUser getFromCache(String uid) {
        return mContactCache.get(uid);
    }

    @Override
    public void remove(String uid) {
        mContactCache.remove(uid);
    }

    /**
     * 清空缓存
     */
    @Override
    public void clear() {
        mContactCache.evictAll();
    }

    /**
     * Cache first. A provider exception propagates before put, so failed loads are not stored
     * here.
     */
    protected IUser doGetContact(String uid) throws ContactProviderException {
        IUser contacts = mContactCache.get(uid);
        if (contacts == null) {
            contacts = mContactProvider.getContact(uid);
            mContactCache.put(uid, contacts);
        }
        return contacts;
    }

    /**
     * With an extended provider the forced result is returned without being stored in
     * mContactCache; otherwise this falls back to the ordinary cached lookup.
     */
    protected IUser doGetContactByForce(String uid) throws ContactProviderException {
        return mContactProvider instanceof IContactExtProvider ? ((IContactExtProvider<IUser>) mContactProvider).getContactByForce(uid) : doGetContact(uid);
    }

    @Override
    public Observable<List<CacheValue<IUser>>> get(final String[] uids) {
        // A null or empty array emits a single null list rather than an empty one.
        if (uids == null || uids.length == 0) return Observable.just(null);
        return Observable.create(new Observable.OnSubscribe<List<CacheValue<IUser>>>() {
            @Override
            public void call(Subscriber<? super List<CacheValue<IUser>>> subscriber) {
                try {
                    // getContacts handles provider errors itself, so onError here is reached only
                    // by failures outside that handling.
                    List<CacheValue<IUser>> iUsers = getContacts(uids);
                    subscriber.onNext(iUsers);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.from(mExecutor))
                .observeOn(AndroidSchedulers.mainThread());
    }
}
