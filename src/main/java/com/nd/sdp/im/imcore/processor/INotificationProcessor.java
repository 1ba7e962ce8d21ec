package com.nd.sdp.im.imcore.processor;

import android.os.Bundle;

/**
 * Handles one kind of notification from the transport process; the code says which kind, the
 * bundle carries its values.
 */
public interface INotificationProcessor {

	int getCode();

	void process(Bundle bundle);
}
