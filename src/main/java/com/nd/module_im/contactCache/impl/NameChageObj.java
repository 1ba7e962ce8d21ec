/*
 * Immutable record of one name change, holding the cache type, key and new name that updateName
 * publishes and getKeepActionDisplayName filters on.
 */
package com.nd.module_im.contactCache.impl;

import com.nd.im.contactscache.ContactCacheType;

class NameChageObj {

    public NameChageObj(ContactCacheType type, String key, CharSequence name) {
        this.type = type;
        this.key = key;
        this.name = name;
    }

    public final ContactCacheType type;
    public final String key;
    public final CharSequence name;
}
