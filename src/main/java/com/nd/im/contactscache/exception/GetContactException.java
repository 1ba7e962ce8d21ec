/*
 * Checked exception that records the cache type and key of a failed contact lookup along with its
 * cause, so handlers can tell which entry failed.
 */
package com.nd.im.contactscache.exception;

import com.nd.im.contactscache.ContactCacheType;

public class GetContactException extends Exception{

    private final ContactCacheType mType;
    private final String mKey;

    public GetContactException(ContactCacheType type, String key, Throwable e) {
        super(e);
        mType = type;
        mKey = key;
    }

    public String getKey() {
        return mKey;
    }

    public ContactCacheType getType() {
        return mType;
    }
}
