/*
 * Supplies the recent-contact list with the friend entry, or returns null when the friend
 * configuration is closed so that no entry is shown.
 */
package com.nd.im.friend.ui;

import com.nd.android.im.extend.im.recent_contact.IContactItem;
import com.nd.android.im.extend.im.recent_contact.IContactItemCreator;
import com.nd.im.friend.ui.util.FriendConfigHelper;

public class ContactDisplayItemCreator_Friend implements IContactItemCreator {

    @Override
    public IContactItem createContactItem() {
        if (FriendConfigHelper.isCloseFriend()) {
            return null;
        }
        return new ContactDisplayItem_Friend();
    }
}
