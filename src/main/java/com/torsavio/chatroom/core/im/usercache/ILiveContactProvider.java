/*
 * Contract for loading a contact by uid, failing with a checked provider exception.
 */
package com.torsavio.chatroom.core.im.usercache;

public interface ILiveContactProvider<T> {

	T getContact(String uid) throws LiveContactProviderException;
}
