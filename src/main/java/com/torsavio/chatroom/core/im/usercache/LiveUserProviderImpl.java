/*
 * Loads users through UCManager, with a one-day negative cache of uids whose lookup failed with
 * status 400. Later calls for those uids fail at once without a request.
 */
package com.torsavio.chatroom.core.im.usercache;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.frame.exception.DaoException;

public class LiveUserProviderImpl implements ILiveContactProvider<User> {

	protected final LiveExpiringLruCache<String, String> mUnExistUserCache = new LiveExpiringLruCache<>(LiveContactCacheConst.CONTACT_USER_NAME_CACHE_SIZE, LiveContactCacheConst.CONTACT_EXPIRE_TIME);// 用户是否删除的缓存

	@Override
	public User getContact(String uid) throws LiveContactProviderException {
		User user;
		if (mUnExistUserCache.get(uid) != null) {
			throw new LiveContactProviderException("get user is null");
		}
		try {
			// A non-numeric uid makes Long.parseLong throw NumberFormatException, which is not
			// wrapped in the provider exception.
			user = UCManager.getInstance().getUserById(Long.parseLong(uid), null);
			if (user == null) {
				// The lookup is retried with the extra true argument when the first call returns
				// null.
				user = UCManager.getInstance().getUserById(Long.parseLong(uid), null, true);
			}
			if (user == null) {
				throw new LiveContactProviderException("get user is null");
			}
			return user;
		} catch (DaoException e) {
			// Only status 400 marks the uid as nonexistent; other DAO failures are not remembered,
			// so they are retried on the next call.
			if (e.getStatus().getCode() == 400) {
				mUnExistUserCache.put(uid, uid);
			}

			throw new LiveContactProviderException(e);
		}
	}
}
