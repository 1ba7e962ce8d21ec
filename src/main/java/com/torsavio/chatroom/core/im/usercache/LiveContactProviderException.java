/*
 * Checked failure raised when a contact cannot be obtained for a uid.
 */
package com.torsavio.chatroom.core.im.usercache;

public class LiveContactProviderException extends Exception {
	public LiveContactProviderException(Throwable cause) {
		super(cause);
	}

	public LiveContactProviderException(String s) {
		super(s);
	}
}
