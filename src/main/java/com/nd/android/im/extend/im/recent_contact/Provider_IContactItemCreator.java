/*
 * Lists ContactDisplayItemCreator_Friend for the service loader's lookup of contact item creators.
 */
package com.nd.android.im.extend.im.recent_contact;

import com.nd.im.friend.ui.ContactDisplayItemCreator_Friend;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_IContactItemCreator implements IServiceProvider {

    public Provider_IContactItemCreator(){

    }

    /**
     * Arrays.asList gives a fixed-size list, so callers can't add or remove entries.
     */
    @Override
    public Collection<Class> provide() {
        return Arrays.asList(
                ContactDisplayItemCreator_Friend.class
        );
    }
}
