/*
 * Sizes and lifetime shared by the expiring LRU caches of contacts.
 */
package com.torsavio.chatroom.core.im.usercache;

public final class LiveContactCacheConst {

	public static final int CONTACT_USER_NAME_CACHE_SIZE = 3000;
	public static final int CONTACT_USER_CACHE_SIZE = 3000;

	/**
	 * Milliseconds in one day: 24 * 60 * 60 * 1000 = 86,400,000.
	 */
	public static final int CONTACT_EXPIRE_TIME = 24 * 60 * 60 * 1000;
}
