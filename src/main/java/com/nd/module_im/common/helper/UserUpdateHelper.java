/*
 * Singleton that listens on the "com.nd.sdp.uc.usercacheupdated" provider for "changed_user"
 * notifications, reloads the affected user in the contact memory cache and re-broadcasts the uid
 * to subscribers through mUserChangeListenerObs.
 */
package com.nd.module_im.common.helper;

import android.text.TextUtils;

import com.nd.android.im.orgtree_adapter.IUser;
import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.IContactMemoryCache;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

import rx.Observable;
import rx.subjects.PublishSubject;

public class UserUpdateHelper implements IKvDataObserver {

    private static final UserUpdateHelper sInstance = new UserUpdateHelper();
    private PublishSubject<String> mUserChangeListenerObs;

    public static UserUpdateHelper getInstance() {
        return sInstance;
    }

    private UserUpdateHelper() {
        // When the provider is missing no observer is registered and the subject stays null, so
        // getUserChangeListenerObs returns an empty Observable.
        IKvDataProvider provider = AppFactory.instance().getDataCenter().getKvProvider("com.nd.sdp.uc.usercacheupdated");

        if (provider == null) {
            return;
        }

        mUserChangeListenerObs = PublishSubject.create();
        provider.addObserver("changed_user", this);
    }

    @Override
    public void onChange(KvDataProviderBase kvDataProviderBase, String s, String uidList) {
        if(TextUtils.isEmpty(uidList)){
            return;
        }

        IContactMemoryCache cache = ContactCacheManager.getInstance().getCache(ContactCacheType.USER);
        // The notification value is used as a single cache key. Users not already in the memory
        // cache are ignored and not announced.
        IUser user = (IUser) cache.getFromCache(uidList);
        if (user == null) {
            return;
        }
        // The stale entry is removed and getContact is called before subscribers are told, so they
        // are notified after the reload has been requested.
        cache.remove(uidList);
        ContactCacheManager.getInstance().getContact(ContactCacheType.USER, uidList);
        mUserChangeListenerObs.onNext(uidList);
    }

    public Observable<String> getUserChangeListenerObs() {
        if (mUserChangeListenerObs == null) {
            return Observable.empty();
        }
        return mUserChangeListenerObs.asObservable();
    }
}
