/*
 * Caches agent users and their display names in two LRU maps, each holding 100 entries for one
 * day. The constructor subscribes to the agent manager's init notification and, on each emission,
 * replaces both maps with the full agent set. Name lookups check a few fixed keys mapped to string
 * resources first, then the name cache, then the contact cache, and only then the provider. The
 * provider reads synchronously, so the observable methods run it on the network scheduler. The
 * direct getters turn provider failures into null, while the observable getters report them or
 * replace them.
 */
package com.nd.module_im.contactCache.impl;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.coresdk.agent.AgentUser;
import com.nd.android.coresdk.agent.AgentUserManager;
import com.nd.im.contactscache.CacheValue;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.IContactDisplayName;
import com.nd.im.contactscache.IContactMemoryCache;
import com.nd.im.contactscache.IContactMemoryCacheDirect;
import com.nd.im.contactscache.IContactProvider;
import com.nd.im.contactscache.NameValue;
import com.nd.im.contactscache.exception.ContactProviderException;
import com.nd.im.contactscache.exception.GetContactException;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.ExpiringLruCache;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class AgentCacheImpl implements IContactMemoryCache<AgentUser>, IContactMemoryCacheDirect<AgentUser> {
    /**
     * Display names keyed by agent id, filled from init data, from contact hits in getDisplayName,
     * and from provider reads that yield a non-empty name.
     */
    protected final ExpiringLruCache<String, CharSequence> mNameCache =
            new ExpiringLruCache<>(100, 24 * 60 * 60 * 1000L);

    /**
     * AgentUser objects keyed by id, written by the init subscription and by doGetContact.
     */
    protected final ExpiringLruCache<String, AgentUser> mContactCache =
            new ExpiringLruCache<>(100,  24 * 60 * 60 * 1000L);

    protected final IContactDisplayName<AgentUser> mContactDisplayName = new AgentDisplayNameImpl();
    protected IContactProvider<AgentUser> mContactProvider = new AgentProviderImpl();

    /**
     * Each init emission clears both caches before refilling them, so agents missing from the new
     * map are dropped; completion and errors from this source are ignored.
     */
    public AgentCacheImpl() {
        AgentUserManager.getInitFinishNotifyObservable()
                .subscribe(new Subscriber<ConcurrentHashMap<String, AgentUser>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(ConcurrentHashMap<String, AgentUser> stringAgentUserConcurrentHashMap) {
                        mNameCache.evictAll();
                        mContactCache.evictAll();

                        Iterator<Map.Entry<String, AgentUser>> it = stringAgentUserConcurrentHashMap.entrySet().iterator();
                        while (it.hasNext()) {
                            Map.Entry<String, AgentUser> entry = it.next();

                            mContactCache.put(entry.getKey(), entry.getValue());
                            // Names are derived with the same display-name helper as the lazy
                            // paths, so preloaded names and fetched names match.
                            mNameCache.put(entry.getKey(), mContactDisplayName.getDisplayName(entry.getValue()));
                        }
                    }
                });
    }


    /**
     * Reads the contact and emits its display name. It emits nothing when the contact is null, and
     * emits even an empty name, though only a non-empty name is cached. A provider failure is
     * wrapped in GetContactException.
     */
    private Observable<NameValue> getDisplayNameExceptKey(final String key) {

        return Observable.create(new Observable.OnSubscribe<NameValue>() {
            @Override
            public void call(Subscriber<? super NameValue> subscriber) {
                // Lowers the worker thread to minimum priority for the blocking read; the finally
                // block restores the old priority, so the scheduler's thread is not left at low
                // priority.
                final Thread thread = Thread.currentThread();
                final int oldPriority = thread.getPriority();
                thread.setPriority(Thread.MIN_PRIORITY);
                try {
                    AgentUser contact = doGetContact(key);
                    if (contact != null) {
                        CharSequence name = mContactDisplayName.getDisplayName(contact);
                        if (!TextUtils.isEmpty(name)) {
                            mNameCache.put(key, name);
                        }

                        subscriber.onNext(NameValue.fromValue(name));
                    }
                } catch (ContactProviderException ex) {
                    subscriber.onError(new GetContactException(ContactCacheType.AGENT, key, ex));
                } finally {
                    thread.setPriority(oldPriority);
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * Returns a cached contact at once, wrapped with CacheValue.fromCache. Otherwise it reads the
     * contact on the network scheduler and delivers it on the main thread, wrapped with
     * CacheValue.fromIO. An empty key gives an empty stream.
     */
    @Override
    public Observable<CacheValue<AgentUser>> get(final String key) {
        if (TextUtils.isEmpty(key)) {
            return Observable.empty();
        }

        AgentUser contact = mContactCache.get(key);
        if (contact != null) {
            return Observable.just(CacheValue.fromCache(contact));
        }

        return Observable.create(new Observable.OnSubscribe<CacheValue<AgentUser>>() {
            @Override
            public void call(Subscriber<? super CacheValue<AgentUser>> subscriber) {
                final Thread thread = Thread.currentThread();
                final int oldPriority = thread.getPriority();
                thread.setPriority(Thread.MIN_PRIORITY);
                try {
                    subscriber.onNext(CacheValue.fromIO(doGetContact(key)));
                } catch (ContactProviderException ex) {
                    subscriber.onError(ex);
                } finally {
                    thread.setPriority(oldPriority);
                    subscriber.onCompleted();
                }
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler());
    }

    @Override
    public AgentUser getFromCache(String key) {
        return mContactCache.get(key);
    }

    @Override
    public void remove(String key) {
        mNameCache.remove(key);
        mContactCache.remove(key);
    }

    @Override
    public void clear() {
        mNameCache.evictAll();
        mContactCache.evictAll();
    }

    /**
     * Shared read path: cache first, then the provider, storing what it returns. With
     * AgentProviderImpl a failed read throws before put, so the cache is left unchanged.
     */
    protected AgentUser doGetContact(String key) throws ContactProviderException {
        AgentUser contact = mContactCache.get(key);
        if (contact == null) {
            contact = mContactProvider.getContact(key);
            mContactCache.put(key, contact);
        }

        return contact;
    }

    /**
     * Blocks on the provider when the contact is not cached, so a caller on the main thread waits
     * for it. Returns null for an empty key or a provider failure.
     */
    @Override
    public AgentUser getContact(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            return doGetContact(key);
        } catch (ContactProviderException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Checks the fixed keys first, then getContact; when no contact is found it falls back to
     * NameValue.fromKey(key), and an empty key gives null.
     */
    @Override
    public NameValue getName(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        String agentName = getDefaultAgent(IMGlobalVariable.getContext(), key);
        if(!TextUtils.isEmpty(agentName)) {
            return NameValue.fromValue(agentName);
        }

        AgentUser contact = getContact(key);
        if (contact == null) {
            return NameValue.fromKey(key);
        }

        return NameValue.fromValue(mContactDisplayName.getDisplayName(contact));
    }

    /**
     * Maps four fixed keys to localized string resources; any other key gives null, which lets
     * callers fall through to the caches.
     */
    private String getDefaultAgent(Context context, String key){
        String displayName;
        switch (key) {
            case "281474976720001":
                displayName = context.getString(R.string.im_chat_agent_group);
                break;
            case "281474976720002":
                displayName = context.getString(R.string.im_chat_agent_friend);
                break;
            case "281474976720009":
                displayName = context.getString(R.string.im_chat_agent_psp);
                break;
            case "281474976720003":
                //文件助手
                displayName = context.getString(R.string.im_chat_file_assistant);
                break;
            default:
                displayName = null;
                break;
        }

        return displayName;
    }

    @Override
    public Observable<NameValue> getKeepActionDisplayName(ContactCacheType type, String key) {
        return null;
    }

    @Override
    public <T> List<CacheValue<T>> getContacts(String[] keys) {
        return null;
    }

    /**
     * Resolves in this order: fixed key, cached name, cached contact (deriving and caching its
     * name), and only then a background read. On a full miss it emits NameValue.fromKey(key) at
     * once and then the fetched name, and any error is replaced by NameValue.fromValue(key) so the
     * stream ends normally. For example, an uncached key "42" whose read fails yields
     * fromKey("42") and then fromValue("42").
     */
    @Override
    public Observable<NameValue> getDisplayName(String key) {
        if (TextUtils.isEmpty(key)) {
            return Observable.empty();
        }

        String agentName = getDefaultAgent(IMGlobalVariable.getContext(), key);
        if(!TextUtils.isEmpty(agentName)) {
            return Observable.just(NameValue.fromValue(agentName));
        }

        CharSequence name = mNameCache.get(key);
        if (!TextUtils.isEmpty(name)) {
            return Observable.just(NameValue.fromValue(name));
        }

        AgentUser contact = mContactCache.get(key);
        if (contact != null) {
            CharSequence contactName = mContactDisplayName.getDisplayName(contact);
            mNameCache.put(key, contactName);
            return Observable.just(NameValue.fromValue(contactName));
        }

        return Observable.merge(
                Observable.just(NameValue.fromKey(key)),
                getDisplayNameExceptKey(key)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
        ).onErrorResumeNext(new Func1<Throwable, Observable<? extends NameValue>>() {
            @Override
            public Observable<? extends NameValue> call(Throwable throwable) {
                return Observable.just(NameValue.fromValue(key));
            }
        });
    }
}
