/*
 * Forwards error-level messages to LogProxy, tagged by a class's full name or a given string.
 */
package com.nd.im.friend.sdk.baseSupplier;

import com.nd.sdp.android.proxylayer.logProxy.LogProxy;

public class Logger {
	public static void e(Class clazz, String msg)
	{
        LogProxy.e(clazz.getName(), msg);
	}

    public static void e(String tag, String msg) {
        LogProxy.e(tag, msg);
    }
}
