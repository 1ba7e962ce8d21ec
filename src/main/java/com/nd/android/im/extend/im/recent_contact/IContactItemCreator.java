package com.nd.android.im.extend.im.recent_contact;

/**
 * Makes one contact-list entry; found through the service loader (Provider_IContactItemCreator).
 */
public interface IContactItemCreator {

    /**
     * @return the entry, or null when no entry should be offered
     */
    IContactItem createContactItem();
}
