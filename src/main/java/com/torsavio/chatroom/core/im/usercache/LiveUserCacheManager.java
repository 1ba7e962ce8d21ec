/*
 * Process-wide singleton that resolves uids to users and display names through two one-day
 * expiring LRU caches, one of users and one of names. Cache hits return synchronously as
 * single-item observables. On a full miss, the lookup runs on the io scheduler through the user
 * provider, results are delivered on the Android main thread, and both caches are filled on the
 * way. The remove and clear methods keep the two caches in step.
 */
package com.torsavio.chatroom.core.im.usercache;

import android.text.TextUtils;

import com.nd.smartcan.accountclient.core.User;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LiveUserCacheManager {
	private static LiveUserCacheManager ourInstance = new LiveUserCacheManager();

	public static LiveUserCacheManager getInstance() {
		return ourInstance;
	}

	protected final LiveExpiringLruCache<String, CharSequence> mNameCache = new LiveExpiringLruCache<>(LiveContactCacheConst.CONTACT_USER_NAME_CACHE_SIZE, LiveContactCacheConst.CONTACT_EXPIRE_TIME);//user名字展示的缓存
	protected final LiveExpiringLruCache<String, User> mContactCache = new LiveExpiringLruCache<>(LiveContactCacheConst.CONTACT_USER_CACHE_SIZE, LiveContactCacheConst.CONTACT_EXPIRE_TIME);
	protected final ILiveContactDisplayName<User> mContactDisplayName = new LiveUserDisplayNameImpl();
	protected ILiveContactProvider<User> mContactProvider = new LiveUserProviderImpl();

	private LiveUserCacheManager() {
	}

	/**
	 * Emits nothing and just completes when the contact is null, so a caller sees no resolved name
	 * in that case.
	 */
	private Observable<LiveNameValue> getDisplayNameExceptKey(final String uid) {
		return Observable.create(new Observable.OnSubscribe<LiveNameValue>() {
			@Override
			public void call(Subscriber<? super LiveNameValue> subscriber) {
				// Lowers the priority of the io worker thread that runs this lookup.
				Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
				try {
					User user = getContact(uid);
					if (user != null) {
						CharSequence name = mContactDisplayName.getDisplayName(user);

						// Empty names are not cached, so a later call goes back to the provider
						// for them.
						if (!TextUtils.isEmpty(name)) {
							mNameCache.put(uid, name);
						}
						subscriber.onNext(LiveNameValue.fromValue(name));
					}
					subscriber.onCompleted();
				} catch (LiveContactProviderException e) {
					subscriber.onError(e);
				}
			}
		});
	}

	public Observable<LiveNameValue> getDisplayName(final String uid) {
		if (TextUtils.isEmpty(uid)) {
			return Observable.empty();
		}

		CharSequence name = mNameCache.get(uid);

		if (!TextUtils.isEmpty(name)) {
			return Observable.just(LiveNameValue.fromValue(name));
		}

		User user = mContactCache.get(uid);
		if (user != null) {
			name = mContactDisplayName.getDisplayName(user);
			mNameCache.put(uid, name);
			return Observable.just(LiveNameValue.fromValue(name));
		}

		// The key is emitted first and synchronously, so the UI can show the uid at once while the
		// name loads. For example, a miss on "1001" yields fromKey("1001") and then fromValue of
		// the resolved name. On any error, the stream ends with fromValue(uid).
		return Observable.merge(Observable.just(LiveNameValue.fromKey(uid)), getDisplayNameExceptKey(uid).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()))
				.onErrorResumeNext(new Func1<Throwable, Observable<? extends LiveNameValue>>() {
					@Override
					public Observable<? extends LiveNameValue> call(Throwable throwable) {
						return Observable.just(LiveNameValue.fromValue(uid));
					}
				});
	}

	/**
	 * A cache hit is flagged fromCache; a provider load is flagged fromIO and is delivered on the
	 * main thread.
	 */
	public Observable<LiveCacheValue<User>> get(final String uid) {
		if (TextUtils.isEmpty(uid)) {
			return Observable.empty();
		}

		User user = mContactCache.get(uid);
		if (user != null) {
			return Observable.just(LiveCacheValue.fromCache(user));
		}

		return Observable.create(new Observable.OnSubscribe<LiveCacheValue<User>>() {
			@Override
			public void call(Subscriber<? super LiveCacheValue<User>> subscriber) {
				Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
				try {
					subscriber.onNext(LiveCacheValue.fromIO(getContact(uid)));
				} catch (LiveContactProviderException e) {
					subscriber.onError(e);
				} finally {
					subscriber.onCompleted();
				}
			}
		}).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
	}

	public User getFromCache(final String uid) {
		return mContactCache.get(uid);
	}

	public void remove(final String uid) {
		mNameCache.remove(uid);
		mContactCache.remove(uid);
	}

	public void clear() {
		mNameCache.evictAll();
		mContactCache.evictAll();
	}

	/**
	 * Read-through lookup: the provider is called only when the user cache misses, and its result
	 * is stored under uid.
	 */
	protected User getContact(String uid) throws LiveContactProviderException {
		User user = mContactCache.get(uid);
		if (user == null) {
			user = mContactProvider.getContact(uid);
			mContactCache.put(uid, user);
		}
		return user;
	}

}
