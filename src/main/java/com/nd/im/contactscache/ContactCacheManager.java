/*
 * Serves as the single entry point for contact lookups. A lazily created singleton keeps a map
 * from ContactCacheType to a memory cache. The constructor fills it with the built-in user cache
 * and then with caches from service-loaded creators, and every request is routed to the cache for
 * its type. Observable methods pass on the cache's streams, mapped, filtered or combined. Direct
 * methods answer synchronously and fall back to the key or to null when the cache lacks the direct
 * interface. Registration is first-wins: a type already in the map is never replaced.
 */
package com.nd.im.contactscache;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.nd.im.contactscache.impl.UserCacheImpl;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.FuncN;

public class ContactCacheManager implements IContactCache, IContactCacheExt {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    protected static volatile ContactCacheManager _instance;

    /**
     * Keyed by type; a value can be null if a creator returns null, which is why clear checks each
     * entry.
     */
    protected final Map<ContactCacheType, IContactMemoryCache> mContactMemorys = new
            HashMap<>();

    public static ContactCacheManager getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two racing
        // threads from each building one.
        if (_instance == null) {
            synchronized (ContactCacheManager.class) {
                if (_instance == null) {
                    _instance = new ContactCacheManager();
                }
            }
        }
        return _instance;
    }

    protected ContactCacheManager() {
        init();
    }

    protected void init() {
        // USER is put before the loader runs, so any loaded creator for USER is dropped by the
        // containsKey check below.
        this.mContactMemorys.put(ContactCacheType.USER, new UserCacheImpl());
        // The iterator is raw, so each element is cast to IContactCacheCreator; null creators are
        // skipped.
        final Iterator iterator = AnnotationServiceLoader.load(IContactCacheCreator.class).iterator();
        if (iterator != null) {
            while (iterator.hasNext()) {
                final IContactCacheCreator creator = (IContactCacheCreator) iterator.next();
                if (creator != null) {
                    Log.d("ContactCacheManager", "getFromServiceLoader: " + creator);
                    final ContactCacheType type = creator.getType();
                    if (!this.mContactMemorys.containsKey(type)) {
                        this.mContactMemorys.put(type, creator.getContactMemoryCache());
                    }
                }
            }
        }
    }

    /**
     * Adds the cache only if the type has none yet, so it cannot replace USER or a cache from a
     * loaded creator.
     */
    public void registerContactCache(@NonNull ContactCacheType type,
                                     @NonNull IContactMemoryCache contactMemoryCache) {
        if (!this.mContactMemorys.containsKey(type)) {
            this.mContactMemorys.put(type, contactMemoryCache);
        }
    }

    /**
     * Empties every registered cache but keeps the registrations themselves.
     */
    public void clear() {
        for (Map.Entry<ContactCacheType, IContactMemoryCache> entry : this.mContactMemorys
                .entrySet()) {
            if (entry.getValue() != null) {
                entry.getValue().clear();
            }
        }
    }

    @Override
    public <T> IContactMemoryCache<T> getCache(@NonNull ContactCacheType type) {
        // Returns null for an unregistered type; the generic type of the result is chosen by the
        // caller and is not verified.
        return mContactMemorys.get(type);
    }

    @Override
    public Observable<CharSequence> getDisplayNameExceptKey(@NonNull ContactCacheType type, @NonNull final String
            key) {
        // takeFirst passes only the first emission whose flag is true, a real name rather than the
        // key fallback, and then completes; if none arrives, nothing is emitted.
        return getCache(type).getDisplayName(key).takeFirst(new Func1<NameValue, Boolean>() {
            @Override
            public Boolean call(NameValue nameValue) {
                return nameValue.first;
            }
        }).map(NameValue.toCharSequence());
    }

    @Override
    public Observable<NameValue> getDisplayNameValue(@NonNull ContactCacheType type, final String key) {
        return getCache(type).getDisplayName(key);
    }

    @Override
    public Observable<NameValue> getDisplayNameByForce(@NonNull ContactCacheType type, final String key) {
        // A cache implementing IContactMemoryCacheDirectExt gets a forced lookup; any other cache
        // falls back to the normal display-name stream.
        IContactMemoryCache<Object> cache = getCache(type);
        if (cache instanceof IContactMemoryCacheDirectExt) {
            return ((IContactMemoryCacheDirectExt) cache).getDisplayNameByForce(key);
        } else {
            return getDisplayNameValue(type, key);
        }
    }

    @Override
    public Observable<CharSequence> getDisplayName(@NonNull ContactCacheType type, String key) {
        return getCache(type).getDisplayName(key).map(NameValue.toCharSequence());
    }

    @Override
    public Observable<CharSequence> getDisplayNameKeepAction(@NonNull ContactCacheType type,String key) {
        // The plain name stream runs first and the keep-action stream is subscribed only after it
        // completes; a null from the cache means there is no extra stream.
        Observable<NameValue> nameValueObservable = getCache(type).getDisplayName(key);
        Observable<NameValue> keepActionDisplayNameObservable = getCache(type).getKeepActionDisplayName(type, key);
        if(null != keepActionDisplayNameObservable){
            return nameValueObservable.concatWith(keepActionDisplayNameObservable).map(NameValue.toCharSequence());
        } else {
            return nameValueObservable.map(NameValue.toCharSequence());
        }
    }

    @Override
    public Observable<List<Pair<String, CharSequence>>> getDisplayNamesExceptKey(@NonNull ContactCacheType type, @
            NonNull String[] uris) {
        // Builds one observable per uri, tagging each real name with the uri it belongs to.
        final List<Observable<Pair<String, CharSequence>>> list = new ArrayList<>();
        for (final String uri : uris) {
            final Observable<Pair<String, CharSequence>> observable = getDisplayNameExceptKey(type, uri).map(new
                    Func1<CharSequence, Pair<String, CharSequence>>() {
                @Override
                public Pair<String, CharSequence> call(CharSequence name) {
                    return new Pair<>(uri, name);
                }
            });
            list.add(observable);
        }
        // mergeDelayError interleaves the streams and holds back any error until all of them
        // finish. toList gathers pairs in arrival order, so the list order need not match uris,
        // and a uri that yields no real name is missing from it.
        return Observable.mergeDelayError(list).toList();
    }

    @Override
    public Observable<List<Pair<String, NameValue>>> getDisplayNames(@NonNull ContactCacheType type, @NonNull String[]
            keys) {
        final List<Observable<Pair<String, NameValue>>> obList = new ArrayList<>();

        for (final String uri : keys) {
            final Observable<Pair<String, NameValue>> observable = getDisplayNameValue(type, uri).map(new Func1<NameValue, Pair<String, NameValue>>() {
                @Override
                public Pair<String, NameValue> call(NameValue nameValue) {
                    return new Pair<>(uri, nameValue);
                }
            });
            obList.add(observable);
        }

        // combineLatest waits until each key's stream has emitted once, then emits a full list in
        // key order whenever any stream emits again. With keys a and b, a key fallback for a plus
        // a name for b gives the first list; a later real name for a gives a second.
        Observable<List<Pair<String, NameValue>>> combined = Observable.combineLatest(obList, new
                FuncN<List<Pair<String, NameValue>>>() {
                    @Override
                    public List<Pair<String, NameValue>> call(Object... args) {
                        final List<Pair<String, NameValue>> ret = new ArrayList<>();
                        for (Object object : args) {
                            ret.add((Pair<String, NameValue>) object);
                        }
                        return ret;
                    }
                });
        return combined;
    }

    @Override
    public <T> Observable<List<CacheValue<T>>> getContacts(@NonNull ContactCacheType type, String[] keys) {
        IContactMemoryCache<T> contactMemoryCache = mContactMemorys.get(type);
        if (contactMemoryCache == null) {
            // just(null) emits a single null list, not an error, when the type is unregistered or
            // its cache has no batch lookup.
            return Observable.just(null);
        } else {
            Observable<List<CacheValue<T>>> ret = null;
            if (contactMemoryCache instanceof IContactsMemoryCache) {
                ret = ((IContactsMemoryCache<T>) contactMemoryCache).get(keys);
            } else {
                ret = Observable.just(null);
            }
            return ret;
        }
    }

    @Override
    @Nullable
    public NameValue getName(@NonNull ContactCacheType type, String key) {
        // Without a direct cache, including when the type is unregistered, the key itself comes
        // back flagged false.
        IContactMemoryCache<Object> contactMemoryCache = mContactMemorys.get(type);
        if (contactMemoryCache instanceof IContactMemoryCacheDirect) {
            return ((IContactMemoryCacheDirect<Object>) contactMemoryCache).getName(key);
        } else {
            return NameValue.fromKey(key);
        }
    }

    @Nullable
    @Override
    public <T> T getContact(@NonNull ContactCacheType type, String key) {
        IContactMemoryCache<T> contactMemoryCache = mContactMemorys.get(type);
        // Null when the type is unregistered or its cache lacks the direct interface.
        if (contactMemoryCache instanceof IContactMemoryCacheDirect) {
            return ((IContactMemoryCacheDirect<T>) contactMemoryCache).getContact(key);
        } else {
            return null;
        }
    }

    @Override
    @Nullable
    public <T> List<CacheValue<T>> getContactsDirect(@NonNull ContactCacheType type, @NonNull String[] keys) {
        IContactMemoryCache<T> contactMemoryCache = mContactMemorys.get(type);
        if (contactMemoryCache instanceof IContactMemoryCacheDirect) {
            return ((IContactMemoryCacheDirect<T>) contactMemoryCache).getContacts(keys);
        } else {
            return null;
        }
    }
}
