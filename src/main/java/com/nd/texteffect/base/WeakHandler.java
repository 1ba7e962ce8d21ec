/*
 * Handler that forwards each message to a MessageHandler held only by weak reference, so queued
 * messages do not keep it alive; after remove() or garbage collection, incoming messages are
 * dropped silently.
 */
package com.nd.texteffect.base;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {

	private WeakReference<MessageHandler> mWr;
	public WeakHandler(MessageHandler messageHandler) {
		mWr = new WeakReference<MessageHandler>(messageHandler);
	}

	public void remove() {
		if (mWr != null) {
			mWr.clear();
		}
		mWr = null;
	}
	
	@Override
	public void handleMessage(Message msg) {
		MessageHandler handler = mWr != null ? mWr.get() : null;
		if (handler != null)  {
			handler.handlerMessager(msg);
		}
	}
}
