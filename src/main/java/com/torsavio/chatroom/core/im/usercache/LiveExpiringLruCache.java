package com.torsavio.chatroom.core.im.usercache;

import com.nd.im.contactscache.utils.ExpiringLruCache;

/**
 * Live chat's cache of user names and users: at most maxSize entries, each dropped once it is
 * older than expireTime milliseconds. The IM contact cache's ExpiringLruCache does the work.
 */
public class LiveExpiringLruCache<K, V> extends ExpiringLruCache<K, V> {

	public LiveExpiringLruCache(int maxSize, long expireTime) {
		super(maxSize, expireTime);
	}
}
