/*
 * Keeps an in-memory LRU cache of User objects that belongs to one signed-in user id. Whenever the
 * manager's current user id changes, the cache is emptied before use. The loaders take a per-uid
 * lock, check memory first, then fall back to UserCacheDao and store any non-null result. A second
 * caller waiting on the same uid then finds the entry the first caller stored. Locks are kept
 * through weak references, so one lock per uid exists only while some thread is using it.
 */
package com.nd.uc.authentication;

import androidx.collection.LruCache;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.authentication.dao.UserCacheDao;
import com.nd.uc.authentication.model.User;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class UCUserCacheManager {
	private static final String TAG = "UCUserCacheManager";

	/**
	 * The user id the cached entries belong to; 0 means no user was signed in.
	 */
	private long mCurrentUserId = 0;

	private static volatile UCUserCacheManager instance;

	/**
	 * LruCache's default sizeOf counts each entry as 1, so this caps the number of users held.
	 */
	static final int MAX_SIZE = 100000; // 缓存个数

	// 缓存
	private LruCache<Long, User> mUserLruCache = new LruCache<Long, User>(
			MAX_SIZE);

	public static UCUserCacheManager getInstance() {
		if (instance == null) {
			synchronized (UCUserCacheManager.class) {
				if (instance == null) {
					instance = new UCUserCacheManager();
				}
			}
		}
		return instance;
	}

	protected LruCache<Long, User> getUserLruCache() {
		CurrentUser currentUser = UCAuthenticationManager.getInstance()
				.getCurrentUser();
		long currentUserId = currentUser == null ? 0 : currentUser.getUserId();

		// For example, after signing in as user 42 while the cache belongs to 0, every entry is
		// evicted and 42 is recorded.
		if (currentUserId != mCurrentUserId) {
			mUserLruCache.evictAll();
			mCurrentUserId = currentUserId;
		}
		return mUserLruCache;
	}

	/**
	 * synchronized gives every caller the same lock for a uid. A lock whose weak reference was
	 * cleared is replaced with a new one.
	 */
	private synchronized ReentrantLock getLockForUser(Long uid) {
		WeakReference<ReentrantLock> ref = userLocks.get(uid);
		ReentrantLock lock = ref == null ? null : ref.get();
		if (lock == null) {
			Logger.i(TAG, "new ReentrantLock:" + uid);
			lock = new ReentrantLock();
			userLocks.put(uid, new WeakReference<>(lock));
		}
		return lock;
	}

	private final Map<Long, WeakReference<ReentrantLock>> userLocks = new HashMap<>();

	/**
	 * Memory only, with no lock and no DAO access. It still clears the cache if the signed-in user
	 * has changed.
	 */
	public User userInfoFromMemoryWithUid(long uid) {
		return getUserLruCache().get(uid);
	}

	public User userInfoFromDBWithUid(long uid) {
		User user = null;
		ReentrantLock lock = getLockForUser(uid);
		lock.lock();
		try {
			// Checked again under the lock, so a load another thread finished while this one
			// waited is reused.
			user = userInfoFromMemoryWithUid(uid);
			if (user == null) {
				Logger.i(TAG, "getUserDetailFromCache:" + uid);

				UserCacheDao dao = new UserCacheDao();
				// The DAO is queried by uid as a string. A null result is not cached, because
				// updateUserInfo ignores null.
				user = dao.getDetailCache(String.valueOf(uid));
				updateUserInfo(user);
			}
		} finally {
			lock.unlock();
		}
		return user;
	}
	
	public User userInfoSyncWithUid(long uid) throws DaoException {
        User user = null;
        ReentrantLock lock = getLockForUser(uid);
        lock.lock();
        try {
            user = userInfoFromMemoryWithUid(uid);
            if (user == null) {
                Logger.i(TAG, "newUserDao().get:" + uid);
                UserCacheDao dao = new UserCacheDao();
                // Passes false to the DAO; userInfoFromNetSyncWithUid passes true.
                user = dao.get(uid, false);
                updateUserInfo(user);
            }
        } finally {
            lock.unlock();
        }
        return user;
    }
	
	public User userInfoFromNetSyncWithUid(long uid) throws DaoException {
        User user = null;
        ReentrantLock lock = getLockForUser(uid);
        lock.lock();
        try {
            Logger.i(TAG, "force newUserDao().get:" + uid);
            UserCacheDao dao = new UserCacheDao();
            // Skips the memory check and always asks the DAO, with force set to true, then caches
            // the result.
            user = dao.get(uid, true);
            updateUserInfo(user);
        } finally {
            lock.unlock();
        }
        return user;
    }

	public void updateUserInfo(User userInfo) {
		if (userInfo != null) {
			// The lock comes from the user's own uid. When called from a loader holding the same
			// uid's lock, ReentrantLock lets the same thread take it again.
			ReentrantLock lock = getLockForUser(userInfo.getUid());
			lock.lock();
			try {
				getUserLruCache().put(userInfo.getUid(), userInfo);
			} finally {
				lock.unlock();
			}
		}
	}

	public void removeUserInfoWithUid(long uid) {
		// Removes without taking the per-uid lock.
		getUserLruCache().remove(uid);
	}

	public void clearMemory() {
		// Clears directly, without the signed-in user check; mCurrentUserId keeps its value.
		mUserLruCache.evictAll();
	}
}
