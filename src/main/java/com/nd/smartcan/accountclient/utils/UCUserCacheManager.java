package com.nd.smartcan.accountclient.utils;

import androidx.collection.LruCache;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.accountclient.dao.UCDaoFactory;
import com.nd.smartcan.accountclient.dao.UserCacheDao;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 用户信息内存缓存。缓存属于当前登录用户：当前用户变化时清空。每个用户一把锁，保证同一用户同时只取一次。
 */
public class UCUserCacheManager {
	private static final String TAG = "UCUserCacheManager";

	/**
	 * LruCache counts entries by default, so this holds up to 100000 users.
	 */
	static final int MAX_SIZE = 100000; // 缓存个数

	/**
	 * 与用户 DAO 的缓存时长一致：一天
	 */
	static final long EXPIRE_MILLIS = 86400L * 1000;

	private static volatile UCUserCacheManager instance;

	private long mCurrentUserId = 0;

	private final LruCache<Long, Entry> mUserLruCache = new LruCache<Long, Entry>(MAX_SIZE);

	private final Map<Long, ReentrantLock> userLocks = new HashMap<>();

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

	protected LruCache<Long, Entry> getUserLruCache() {
		long currentUserId = UCManager.getInstance().getCurrentUserId();
		if (currentUserId != mCurrentUserId) {
			mUserLruCache.evictAll();
			mCurrentUserId = currentUserId;
		}
		return mUserLruCache;
	}

	/**
	 * Synchronized so that concurrent callers for the same uid receive the same lock.
	 */
	public synchronized ReentrantLock getLockForUser(long uid) {
		ReentrantLock lock = userLocks.get(uid);
		if (lock == null) {
			Logger.i(TAG, "new ReentrantLock:" + uid);
			lock = new ReentrantLock();
			userLocks.put(uid, lock);
		}
		return lock;
	}

	public User userInfoFromMemoryWithUid(long uid) {
		Entry entry = getUserLruCache().get(uid);
		return entry == null ? null : entry.user;
	}

	/**
	 * 内存中缓存时间未超过一天的用户信息，没有则为 null
	 */
	public User userInfoFromMemoryNotExpiredWithUid(long uid) {
		Entry entry = getUserLruCache().get(uid);
		if (entry == null || System.currentTimeMillis() - entry.time > EXPIRE_MILLIS) {
			return null;
		}
		return entry.user;
	}

	/**
	 * 内存中有的用户信息，按 uids 的顺序；没有的跳过
	 */
	public List<User> userInfoFromMemory(long[] uids) {
		List<User> users = new ArrayList<>();
		if (uids == null) {
			return users;
		}
		for (long uid : uids) {
			User user = userInfoFromMemoryWithUid(uid);
			if (user != null) {
				users.add(user);
			}
		}
		return users;
	}

	public User userInfoFromDBWithUid(long uid) {
		User user;
		ReentrantLock lock = getLockForUser(uid);
		lock.lock();
		try {
			user = userInfoFromMemoryWithUid(uid);
			if (user == null) {
				Logger.i(TAG, "getUserDetailFromCache:" + uid);
				user = new UserCacheDao().getUserDetailFromCache(uid, RealmUtil.defaultRealm());
				updateUserInfo(user);
			}
		} finally {
			lock.unlock();
		}
		return user;
	}

	public User userInfoSyncWithUid(long uid) throws DaoException {
		User user;
		ReentrantLock lock = getLockForUser(uid);
		lock.lock();
		try {
			user = userInfoFromMemoryWithUid(uid);
			if (user == null) {
				Logger.i(TAG, "newUserDao().get:" + uid);
				user = UCDaoFactory.getInstance().newUserDao().get(uid, RealmUtil.defaultRealm(), false);
				updateUserInfo(user);
			}
		} finally {
			lock.unlock();
		}
		return user;
	}

	/**
	 * Always forces a network read, bypassing memory, then stores the result.
	 */
	public User userInfoFromNetSyncWithUid(long uid) throws DaoException {
		User user;
		ReentrantLock lock = getLockForUser(uid);
		lock.lock();
		try {
			Logger.i(TAG, "force newUserDao().get:" + uid);
			user = UCDaoFactory.getInstance().newUserDao().get(uid, RealmUtil.defaultRealm(), true);
			updateUserInfo(user);
		} finally {
			lock.unlock();
		}
		return user;
	}

	public void updateUserInfo(User userInfo) {
		if (userInfo != null) {
			ReentrantLock lock = getLockForUser(userInfo.getUid());
			lock.lock();
			try {
				getUserLruCache().put(userInfo.getUid(), new Entry(userInfo));
			} finally {
				lock.unlock();
			}
		}
	}

	public void removeUserInfoWithUid(long uid) {
		getUserLruCache().remove(uid);
	}

	public void clearMemory() {
		mUserLruCache.evictAll();
	}

	/**
	 * 缓存项：用户信息和放入缓存的时间
	 */
	static final class Entry {
		final User user;
		final long time;

		Entry(User user) {
			this.user = user;
			this.time = System.currentTimeMillis();
		}
	}
}
