package com.nd.im.contactscache;

/**
 * The name to show for a contact of one kind.
 */
public interface IContactDisplayName<T> {

    CharSequence getDisplayName(T contact);
}
