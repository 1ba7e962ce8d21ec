/*
 * Contract pairing a type name with converting a message into JSON.
 */
package com.nd.module_im.im.forward;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import org.json.JSONObject;

/**
 * 消息格式转换接口
 */
public interface IMsg2Json {

	String getType();

	JSONObject getJson(ISDPMessage message);
}
