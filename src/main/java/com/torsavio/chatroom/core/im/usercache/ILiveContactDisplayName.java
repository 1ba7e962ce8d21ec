package com.torsavio.chatroom.core.im.usercache;

/**
 * Turns a contact into the name shown for it.
 */
public interface ILiveContactDisplayName<T> {

	CharSequence getDisplayName(T contact);
}
