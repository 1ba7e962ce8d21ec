package com.nd.module_im.im.forward;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import org.json.JSONObject;

/**
 * IM转发消息创建接口
 */
public interface IForwardMsgCreator {
	/**
	 * The Implements create the message for forward;
	 * @param content Message field, Multiforwardmsg Message-Content
	 * @return
	 */
	ISDPMessage createMessage(JSONObject content);
}
