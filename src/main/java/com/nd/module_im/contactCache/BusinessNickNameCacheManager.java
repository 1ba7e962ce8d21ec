/*
 * Builds name streams that append a business nickname to a contact's display name, and keeps
 * fetched nicknames in a cache limited by size and age. A lookup first emits the cached nickname,
 * or an empty string, at once. It then re-reads the nickname on the IO scheduler and keeps
 * listening to a shared subject that the provider observer feeds whenever a nickname changes. The
 * observer is registered with the nickname providers only on a cache miss. clear() unregisters it
 * for each cached key before emptying the cache.
 */
package com.nd.module_im.contactCache;

import android.text.TextUtils;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.common.utils.ExpiringLruCache;
import com.nd.module_im.friend.utils.FriendNameUtils;
import com.nd.sdp.android.ucx.BusinessNickNameHelper;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subjects.PublishSubject;

/**
 * 带有业务昵称的缓存管理器
 */
public class BusinessNickNameCacheManager {
    /**
     * getInstance creates this under a lock on the class and checks again inside the lock, so two
     * racing first calls do not each construct an instance.
     */
    private static BusinessNickNameCacheManager _instance = null;

    public static BusinessNickNameCacheManager getInstance() {
        if (_instance == null) {
            synchronized (BusinessNickNameCacheManager.class) {
                if (_instance == null) {
                    _instance = new BusinessNickNameCacheManager();
                }
            }
        }

        return _instance;
    }

    protected BusinessNickNameCacheManager() {
        
    }
    
    /**
     * Holds up to 3000 nicknames keyed by user key, with an expiry of 86,400,000 ms (24 × 60 × 60
     * × 1000, one day) passed to ExpiringLruCache. A null result from get counts as a miss and
     * triggers observer registration.
     */
    protected final ExpiringLruCache<String, CharSequence> mBusNickNameCache = 
            new ExpiringLruCache<>(3000, 24 * 60 * 60 * 1000L);
    
    /**
     * Carries each changed nickname from the provider observer to every open keep-action stream,
     * which filter by key. Because this is a PublishSubject, a subscriber sees only changes
     * published after it subscribed.
     */
    protected final PublishSubject<NickValue> mBusNickNamePublishSubject= PublishSubject.create();

    /**
     * Emits the cached nickname or "" at once. If a fresh read on the IO thread differs, it emits
     * that too, and after that it emits every change pushed for this key. For example, if the
     * cache holds "Ann" and the fresh read is "Bo", the stream emits "Ann" and then "Bo"; if the
     * read is "Ann" again, only the first "Ann" is emitted.
     */
    protected Observable<CharSequence> getBusinessNickNameObservable(final String key) {
        final CharSequence busNickName = mBusNickNameCache.get(key);
        if (busNickName == null) {
            addObserver(key, mIKvDataObserver);
        }
        
        // Emitting "" at once gives combineLatest in the callers a first value straight away, so
        // they can output the plain display name without waiting for IO.
        Observable<CharSequence> actionBusNickNameOb = Observable.just("");
        if(!TextUtils.isEmpty(busNickName)) {
            actionBusNickNameOb = Observable.just(busNickName);
        }
        
        final String finalKey = key;
        Observable<CharSequence> obresult = actionBusNickNameOb.mergeWith(Observable.create(new Observable.OnSubscribe<CharSequence>() {
            @Override
            public void call(Subscriber<? super CharSequence> subscriber) {
                CharSequence newBusName = getBusinessNickName(finalKey);
                // On a cache miss, busNickName is null and equals(null) is false, so any fresh
                // value is emitted; on a hit, an identical value is not emitted twice.
                if(!newBusName.equals(busNickName)) {
                    subscriber.onNext(newBusName);
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler()).observeOn(AndroidSchedulers.mainThread()));

        // Merging with the subject stream keeps the result open after the one-off read completes,
        // so later nickname changes still reach the subscriber.
        return obresult.mergeWith(getBusinessNickNameObservableKeepAction(key));

    }
    
    /**
     * Gives the changes for one key by filtering the shared subject on an exact key match and
     * mapping each event to its nickname. Nothing shown here completes the subject, so this stream
     * does not end by itself.
     */
    protected Observable<CharSequence> getBusinessNickNameObservableKeepAction(final String key) {
        return mBusNickNamePublishSubject.filter(new Func1<NickValue, Boolean>() {
            @Override
            public Boolean call(NickValue nickValue) {
                return nickValue.key.equals(key);
            }
        }).map(new Func1<NickValue, CharSequence>() {
            @Override
            public CharSequence call(NickValue nickValue) {
                return nickValue.value;
            }
        });
        
    }

    /**
     * Re-emits whenever the contact-cache display name or the nickname changes, joining them as
     * display name followed by nickname. For example, "Ann" and " Ops" give "Ann Ops". An empty
     * key gives an empty stream.
     */
    public Observable<CharSequence> getNameWithBusinessNameObservable(final String key) {
        if (TextUtils.isEmpty(key)) {
            return Observable.empty();
        }

        return Observable.combineLatest(
                getContactCacheManagerProxy().getDisplayName(ContactCacheType.USER, key),
                getBusinessNickNameObservable(key),
                new Func2<CharSequence, CharSequence, CharSequence>() {
                        @Override
                        public CharSequence call(CharSequence displayName, CharSequence businessNickName) {
                            CharSequence name = battenCharSequences(displayName, businessNickName);
                            // Writes back every nickname it combines, including the ""
                            // placeholder. The next lookup of this key is then a cache hit and
                            // does not register the provider observer again.
                            update(key, businessNickName);
                            return name;
                        }
                });
    }
    
    /**
     * Works like getNameWithBusinessNameObservable, except that the first part comes from
     * FriendNameUtils.getName(false, key) instead of the contact cache.
     */
    public Observable<CharSequence> getFriendNameWithBusinessNameObservable(final String key) {
        if (TextUtils.isEmpty(key)) {
            return Observable.empty();
        }

        return Observable.combineLatest(
                FriendNameUtils.getName(false, key),
                getBusinessNickNameObservable(key),
                new Func2<CharSequence, CharSequence, CharSequence>() {
                        @Override
                        public CharSequence call(CharSequence displayName, CharSequence businessNickName) {
                            CharSequence name = battenCharSequences(displayName, businessNickName);
                            update(key, businessNickName);
                            return name;
                        }
                });
    }

    protected ContactCacheManagerProxy getContactCacheManagerProxy() {
        return ContactCacheManagerProxy.getInstance();
    }

    protected void update(String key, CharSequence name) {
        mBusNickNameCache.put(key, name);
    }

    protected void remove(String key) {
        mBusNickNameCache.remove(key);
    }

    /**
     * Registers the one shared observer under this key with each provider that
     * BusinessNickNameHelper returns; a null provider list registers nothing.
     */
    protected void addObserver(String key, IKvDataObserver iKvDataObserver) {
        List<IKvDataProvider> providers = BusinessNickNameHelper.getBusinessNickNameProvider();
        if (providers != null) {
            for (IKvDataProvider provider : providers) {
                provider.addObserver(key, iKvDataObserver);
            }
        }
    }

    /**
     * Detaches the observer from each provider; a null provider list does nothing.
     */
    protected void removeObserver(String key, IKvDataObserver iKvDataObserver) {
        List<IKvDataProvider> providers = BusinessNickNameHelper.getBusinessNickNameProvider();
        if (providers != null) {
            for (IKvDataProvider provider : providers) {
                provider.removeObserver(iKvDataObserver);
            }
        }
    }
    
    /**
     * Walks a snapshot of the cached keys, so it only reaches keys still held in the cache; it has
     * to run before evictAll empties the cache.
     */
    protected void removeAllObserver() {
        Map<String, CharSequence> busNickNameMap = mBusNickNameCache.snapshot();
        for(Map.Entry<String, CharSequence> item : busNickNameMap.entrySet()) {
            removeObserver(item.getKey(), mIKvDataObserver);
        }
    }
    
    /**
     * Observers are detached first. Evicting first would leave removeAllObserver no keys to
     * iterate.
     */
    public void clear() {
        removeAllObserver();
        
        mBusNickNameCache.evictAll();
    }

    /**
     * One observer serves every key. On a change, it re-reads that key's nickname on the network
     * scheduler, then stores and publishes the new value on the main thread. A failed read is
     * printed and then ignored by the empty onError, so the cache and the subscribers stay
     * unchanged.
     */
    protected final IKvDataObserver mIKvDataObserver = new IKvDataObserver() {
        @Override
        public void onChange(KvDataProviderBase kvDataProviderBase, final String key, String s) {
            Observable.create(new Observable.OnSubscribe<CharSequence>() {
                @Override
                public void call(Subscriber<? super CharSequence> subscriber) {
                    try {
                        CharSequence businessName = getBusinessNickName(key);
                        subscriber.onNext(businessName);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                    }
                }
            }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<CharSequence>() {
                        @Override
                        public void onNext(CharSequence charSequence) {
                            updateBusinessNick(key, charSequence);
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable throwable) {
                        }
                    });
        }
    };


    /**
     * Appends each sequence in argument order into a StringBuilder and returns the builder itself
     * as the CharSequence; StringBuilder appends a null part as the text "null".
     */
    private static CharSequence battenCharSequences(CharSequence... seqs) {
        StringBuilder builder = new StringBuilder();
        for (CharSequence seq : seqs) {
            builder.append(seq);
        }

        return builder;
    }
    
    protected CharSequence getBusinessNickName(String key) {
        return BusinessNickNameHelper.getBusinessNickName(key);
    }
    
    /**
     * The cache is updated before publishing, so a subscriber that reacts to the event by calling
     * getBusinessNickNameObservable already finds the new value cached.
     */
    protected void updateBusinessNick(String key, CharSequence businessName) {
        update(key, businessName);
        mBusNickNamePublishSubject.onNext(new NickValue(key, businessName));
    }
    
    /**
     * Immutable pair of a user key and its nickname, sent through the shared subject.
     */
    static class NickValue {

        final String key;
        final CharSequence value;

        public NickValue(String key, CharSequence value) {
            this.key = key;
            this.value = value;
        }
    }
}
