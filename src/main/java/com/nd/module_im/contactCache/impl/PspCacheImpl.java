/*
 * Serves official-account (PSP) contacts and their display names from two in-memory caches, and
 * fills misses through PspProviderImpl. Synchronous readers go through doGetContact, which caches
 * whatever the provider returns. The Observable methods either answer from cache at once or run
 * the lookup on the network scheduler at lowered thread priority and deliver the result on the
 * main thread. Registering as an observer in the constructor lets account events update or drop
 * entries, and name changes are pushed through a PublishSubject to callers of
 * getKeepActionDisplayName. Keys are account URIs as strings, built as uri + "".
 */
package com.nd.module_im.contactCache.impl;

import android.text.TextUtils;

import com.nd.im.contactscache.CacheValue;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.IContactDisplayName;
import com.nd.im.contactscache.IContactMemoryCache;
import com.nd.im.contactscache.IContactMemoryCacheDirect;
import com.nd.im.contactscache.IContactProvider;
import com.nd.im.contactscache.NameValue;
import com.nd.im.contactscache.exception.ContactProviderException;
import com.nd.im.contactscache.exception.GetContactException;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.utils.ExpiringLruCache;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.List;

import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.contact.psp.observer.IOAStatusObserver;
import nd.sdp.android.im.contact.psp.observer.OAObserverManager;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

public class PspCacheImpl implements IContactMemoryCache<OfficialAccountDetail>,
        IOAStatusObserver, IContactMemoryCacheDirect<OfficialAccountDetail> {

    /**
     * PSP用户内存缓存
     */
    protected final ExpiringLruCache<String, CharSequence> mNameCache = new ExpiringLruCache<>(100, 24 * 60 * 60 * 1000);
    protected final ExpiringLruCache<String, OfficialAccountDetail> mContactCache = new ExpiringLruCache<>(100, 24 * 60 * 60 * 1000);

    protected final IContactDisplayName<OfficialAccountDetail> mContactDisplayName = new PspDisplayNameImpl();
    /**
     * Hot stream of name changes that only updateName feeds; a subscriber sees changes made after
     * it subscribes, never earlier ones.
     */
    protected final PublishSubject<NameChageObj> mNamePublishSubject = PublishSubject.create();
    protected IContactProvider<OfficialAccountDetail> mContactProvider = new PspProviderImpl();

    public PspCacheImpl() {
        // Registration is what makes the onOfficialAccount* callbacks below reach this cache.
        OAObserverManager.getInstance().addOAStatusObserver(this);
    }

    /**
     * 获取用户信息
     */
    protected OfficialAccountDetail doGetContact(String key) throws ContactProviderException {

        // Read-through lookup: a hit skips the provider, and a miss stores the provider's result.
        // PspProviderImpl throws rather than returning null, so a failed lookup caches nothing and
        // passes ContactProviderException on.
        OfficialAccountDetail contact = mContactCache.get(key);
        if (contact == null){
            contact = mContactProvider.getContact(key);
            mContactCache.put(key, contact);
        }
        return contact;
    }

    /**
     * 获取用户信息
     */
    @Override
    public OfficialAccountDetail getContact(String key) {
        // An empty or null key gives null without touching the cache; a provider failure is logged
        // and also gives null.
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

    @Override
    public NameValue getName(String key) {

        OfficialAccountDetail contact = getContact(key);
        if (contact == null){
            return NameValue.fromKey(key);
        }
        return NameValue.fromValue(mContactDisplayName.getDisplayName(contact));
    }


    /**
     * Runs doGetContact on whatever thread subscribes. It emits a value only when a contact is
     * found, caches the name only when it is non-empty, and wraps a provider failure in
     * GetContactException tagged PSP with the key.
     */
    private Observable<NameValue> getDisplayNameExceptKey(final String key){
        return Observable.create(new Observable.OnSubscribe<NameValue>() {

            @Override
            public void call(Subscriber<? super NameValue> subscriber) {
                // Priority 1 is Thread.MIN_PRIORITY. The worker thread's previous priority is
                // restored when this ends.
                final Thread thread = Thread.currentThread();
                final int oldPriority = thread.getPriority();
                thread.setPriority(1);
                try {
                    OfficialAccountDetail contact = doGetContact(key);
                    if (contact != null){
                        CharSequence displayName = mContactDisplayName.getDisplayName(contact);
                        if (!TextUtils.isEmpty(displayName))
                            mNameCache.put(key, displayName);
                        subscriber.onNext(NameValue.fromValue(displayName));
                    }
                } catch (ContactProviderException e) {
                    subscriber.onError(new GetContactException(ContactCacheType.PSP, key, e));
                } finally {
                    thread.setPriority(oldPriority);
                    subscriber.onCompleted();
                }
            }
        });
    }

    @Override
    public Observable<NameValue> getKeepActionDisplayName(
            final ContactCacheType type, final String key) {
        // Narrows the shared name-change subject to one type and key, so the result emits only for
        // later updateName calls on that key and never completes on its own.
        return mNamePublishSubject.filter(new Func1<NameChageObj, Boolean>() {
            @Override
            public Boolean call(NameChageObj nameChageObj) {
                return nameChageObj.type == type && nameChageObj.key.equals(key);
            }
        }).map(new Func1<NameChageObj, NameValue>() {
            @Override
            public NameValue call(NameChageObj nameChageObj) {
                return NameValue.fromValue(nameChageObj.name);
            }
        });
    }

    @Override
    public Observable<NameValue> getDisplayName(final String key) {

        if (TextUtils.isEmpty(key)){
            return Observable.empty();
        }

        // An empty cached name counts as a miss and falls through to the next tier.
        CharSequence name = mNameCache.get(key);
        if (!TextUtils.isEmpty(name)){
            return Observable.just(NameValue.fromValue(name));
        }

        // Second tier: the name is derived from a cached contact and stored, with no I/O.
        OfficialAccountDetail contact = mContactCache.get(key);
        if (contact != null){
            name = mContactDisplayName.getDisplayName(contact);
            mNameCache.put(key, name);
            return Observable.just(NameValue.fromValue(name));
        }

        // Last tier: the key is emitted at once as a placeholder, followed by the looked-up name,
        // which runs on the network scheduler and is delivered on the main thread. For key "42"
        // with nothing cached, a subscriber gets fromKey("42") and then fromValue(name); if the
        // lookup errors, the error is replaced by fromValue("42").
        return Observable.merge(Observable.just(NameValue.fromKey(key)), getDisplayNameExceptKey(key)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())).onErrorResumeNext(new Func1<Throwable, Observable<? extends NameValue>>() {
            @Override
            public Observable<? extends NameValue> call(Throwable throwable) {
                return Observable.just(NameValue.fromValue(key));
            }
        });
    }

    @Override
    public Observable<CacheValue<OfficialAccountDetail>> get(final String key) {

        if (TextUtils.isEmpty(key)) {
            return Observable.empty();
        }

        // A cache hit is marked fromCache and a loaded value fromIO, so callers can tell the two
        // apart.
        OfficialAccountDetail contact = mContactCache.get(key);
        if (contact != null) {
            return Observable.just(CacheValue.fromCache(contact));
        }

        return Observable.create(new Observable.OnSubscribe<CacheValue<OfficialAccountDetail>>() {
            @Override
            public void call(Subscriber<? super CacheValue<OfficialAccountDetail>> subscriber) {
                // Lowers priority the same way as getDisplayNameExceptKey and restores it in
                // finally; a provider failure goes to onError unwrapped.
                final Thread thread = Thread.currentThread();
                final int oldPriority = thread.getPriority();
                thread.setPriority(1);
                try {
                    subscriber.onNext(CacheValue.<OfficialAccountDetail>fromIO(doGetContact(key)));
                } catch (ContactProviderException e) {
                    subscriber.onError(e);
                } finally {
                    thread.setPriority(oldPriority);
                    subscriber.onCompleted();
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(ImComExecutor.getInstance().getNetScheduler());
    }

    @Override
    public OfficialAccountDetail getFromCache(String key) {
        // Cache-only lookup with no provider call; a miss returns null.
        return mContactCache.get(key);
    }

    protected void updateName(ContactCacheType type, String key, String name) {

        // Names are tracked only for contacts already in the cache, and an empty new name is
        // ignored.
        if (mContactCache.get(key) == null || TextUtils.isEmpty(name)) {
            return;
        }

        CharSequence oldName = mNameCache.get(key);
        // An unchanged name is not published again, so subscribers of getKeepActionDisplayName see
        // only real changes.
        if (oldName != null && oldName.equals(name)) {
            return;
        }

        mNameCache.put(key, name);
        NameChageObj obj = new NameChageObj(type, key, name);
        mNamePublishSubject.onNext(obj);
    }

    protected void updateContact(String key, OfficialAccountDetail contact) {

        // Replaces an existing entry only; an account that was never looked up is not added here.
        if (mContactCache.get(key) == null) {
            return;
        }

        mContactCache.put(key, contact);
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

    @Override
    public void onOfficialAccountUnsubed(OfficialAccountDetail  officialAccountDetail) {
        // uri + "" turns the URI into the same string form the cache keys use.
        remove(officialAccountDetail.getUri() + "");
    }

    @Override
    public void onOfficialAccountUnCollect(OfficialAccountDetail  officialAccountDetail) {
        updateContact(officialAccountDetail.getUri() + "", officialAccountDetail);
    }

    @Override
    public void onOfficialAccountCanceled(long uri) {
    }

    @Override
    public void onOfficialAccountChanged(final OfficialAccountDetail  account) {

        if (account == null){
            return;
        }
        // updateContact runs first. updateName also requires the contact to be cached, so a name
        // is published only for accounts this cache already holds.
        updateContact(account.getUri() + "", account);
        // Drops the avatar cached for this account under the public-number entity.
        AvatarManger.instance.removeCache(MessageEntity.PUBLIC_NUMBER, account.getUri() + "");

        // Moves to the main thread before updateName, so name-change subscribers are notified
        // there.
        Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                updateName(ContactCacheType.PSP, account.getUri() + "", account.getPsp_name());
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onOfficialAccountLogoChanged(OfficialAccountDetail  officialAccountDetail) {
    }

    @Override
    public void onOfficialAccountMenuChanged(OfficialAccountDetail  officialAccountDetail) {
    }

    @Override
    public void onOfficialAccountSubed(OfficialAccountDetail officialAccountDetail) {
    }

    @Override
    public <T> List<CacheValue<T>> getContacts(String[] keys) {
        return null;
    }
}
