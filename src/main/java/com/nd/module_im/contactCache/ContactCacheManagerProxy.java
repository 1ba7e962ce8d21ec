/*
 * Forwards every contact-cache call unchanged to the shared ContactCacheManager, through the
 * IContactCache and IContactCacheExt interfaces. Creating this singleton registers the agent,
 * friend, group and PSP memory caches with that manager, so code that reaches the manager through
 * this proxy finds those caches in place. Only getDisplayNameValue takes a lock. clear prints any
 * exception thrown while clearing and does not rethrow it.
 */
package com.nd.module_im.contactCache;

import androidx.core.util.Pair;

import com.nd.im.contactscache.CacheValue;
import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.IContactCache;
import com.nd.im.contactscache.IContactCacheExt;
import com.nd.im.contactscache.IContactMemoryCache;
import com.nd.im.contactscache.NameValue;
import com.nd.module_im.contactCache.impl.AgentCacheImpl;
import com.nd.module_im.contactCache.impl.FriendCacheImpl;
import com.nd.module_im.contactCache.impl.GroupCacheImpl;
import com.nd.module_im.contactCache.impl.PspCacheImpl;

import java.util.List;

import rx.Observable;

public class ContactCacheManagerProxy implements IContactCache, IContactCacheExt {

    /**
     * Created eagerly during class initialization, so the cache registration in the constructor
     * runs once, the first time the class is used.
     */
    private static ContactCacheManagerProxy sInstance = new ContactCacheManagerProxy();

    public static ContactCacheManagerProxy getInstance() {
        return sInstance;
    }

    /**
     * Each type gets a new cache instance. The AgentCacheImpl constructor also subscribes to the
     * agent init notification, so building this proxy starts that subscription.
     */
    private ContactCacheManagerProxy() {
        ContactCacheManager.getInstance().registerContactCache(ContactCacheType.AGENT, new AgentCacheImpl());
        ContactCacheManager.getInstance().registerContactCache(ContactCacheType.FRIEND, new FriendCacheImpl());
        ContactCacheManager.getInstance().registerContactCache(ContactCacheType.GROUP, new GroupCacheImpl());
        ContactCacheManager.getInstance().registerContactCache(ContactCacheType.PSP, new PspCacheImpl());
    }

    @Override
    public <T> IContactMemoryCache<T> getCache(ContactCacheType type) {
        // The element type T is chosen by the caller's context and is not checked here; a mismatch
        // would surface only when the caller uses the result.
        return ContactCacheManager.getInstance().getCache(type);
    }

    @Override
    public Observable<CharSequence> getDisplayNameExceptKey(ContactCacheType type, String key) {
        return ContactCacheManager.getInstance().getDisplayNameExceptKey(type, key);
    }

    @Override
    public Observable<CharSequence> getDisplayName(ContactCacheType type, String key) {
        return ContactCacheManager.getInstance().getDisplayName(type, key);
    }

    @Override
    public Observable<CharSequence> getDisplayNameKeepAction(ContactCacheType type, String key){
        return ContactCacheManager.getInstance().getDisplayNameKeepAction(type, key);
    }

    @Override
    public Observable<List<Pair<String, CharSequence>>> getDisplayNamesExceptKey(ContactCacheType type, String[] keys) {
        return ContactCacheManager.getInstance().getDisplayNamesExceptKey(type, keys);
    }

    @Override
    public synchronized Observable<NameValue> getDisplayNameValue(ContactCacheType type, final String key) {
        return ContactCacheManager.getInstance().getDisplayNameValue(type, key);
    }

    @Override
    public Observable<NameValue> getDisplayNameByForce(ContactCacheType type, String key) {
        return ContactCacheManager.getInstance().getDisplayNameByForce(type, key);
    }

    @Override
    public Observable<List<Pair<String, NameValue>>> getDisplayNames(ContactCacheType type, String[] keys) {
        return ContactCacheManager.getInstance().getDisplayNames(type, keys);
    }

    @Override
    public <T> Observable<List<CacheValue<T>>> getContacts(ContactCacheType type, String[] keys) {
        return ContactCacheManager.getInstance().getContacts(type, keys);
    }

    @Override
    public NameValue getName(ContactCacheType type, String key) {
        return ContactCacheManager.getInstance().getName(type, key);
    }

    @Override
    public <T> T getContact(ContactCacheType type, String key) {
        return ContactCacheManager.getInstance().getContact(type, key);
    }

    @Override
    public <T> List<CacheValue<T>> getContactsDirect(ContactCacheType type, String[] keys) {
        return ContactCacheManager.getInstance().getContactsDirect(type, keys);
    }


    /**
     * 清空所有缓存
     */
    public void clear() {
        // Any Exception from clearing is printed and swallowed, so clear returns normally for
        // callers.
        try {
            ContactCacheManager.getInstance().clear();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


}
