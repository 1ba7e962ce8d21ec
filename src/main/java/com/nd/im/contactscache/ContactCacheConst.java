/*
 * Holds shared size and time constants for the contact caches, with separate sizes for contacts
 * and for their names.
 */
package com.nd.im.contactscache;

public final class ContactCacheConst {
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, one day, which still fits in an int.
     */
    public static final int CONTACT_EXPIRE_TIME =   24 * 60 * 60 * 1000;// ms
    public static final int CONTACT_FRIEND_CACHE_SIZE = 300;
    public static final int CONTACT_USER_CACHE_SIZE = 3000;
    public static final int CONTACT_GROUP_CACHE_SIZE = 300;
    public static final int CONTACT_PSP_CACHE_SIZE = 100;
    public static final int CONTACT_AGENT_CACHE_SIZE = 100;
    public static final int CONTACT_USER_NAME_CACHE_SIZE = 3000;
    public static final int CONTACT_GROUP_NAME_CACHE_SIZE = 300;
    public static final int CONTACT_PSP_NAME_CACHE_SIZE = 100;
    public static final int CONTACT_AGENT_NAME_CACHE_SIZE = 100;
}
