/*
 * Gives null for a null contact, otherwise the contact's getNickName() result.
 */
package com.nd.im.contactscache.impl;

import com.nd.android.im.orgtree_adapter.IUser;
import com.nd.im.contactscache.IContactDisplayName;

public class UserDisplayNameImpl implements IContactDisplayName<IUser> {

    @Override
    public String getDisplayName(IUser contact) {
        if(contact == null)
            return null;
        return contact.getNickName();
    }
}
