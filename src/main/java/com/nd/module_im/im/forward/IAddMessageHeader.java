/*
 * Contract for applying a forwarded header JSON object to an already built message.
 */
package com.nd.module_im.im.forward;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import org.json.JSONObject;

public interface IAddMessageHeader {
	void addHeader(ISDPMessage message, JSONObject headerJson);
}
