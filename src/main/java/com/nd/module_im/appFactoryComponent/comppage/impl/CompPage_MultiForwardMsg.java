/*
 * Opens the multi-forward message view for the multiforwardmsg route. goPage requires both
 * sourceId and content. It rebuilds an associate message from the URI-decoded content through
 * MessageFactory. It then starts MultiForwardMsgActivity with that message's title, the message
 * itself and the sourceId. Any failure while building the message or starting the activity is
 * printed, and the page does not open.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.module_im.im.activity.MultiForwardMsgActivity;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;

import nd.sdp.android.im.sdk.im.message.IAssociateMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessageFactory;

/**
 * 组件协议跳转页面
 * cmp://com.nd.social.im/multiforwardmsg?sourceId=SOURCE_ID&content=CONTENT
 */
public class CompPage_MultiForwardMsg extends CompPage_Base {
	public static final String PAGE_MULTI_FORWARD_MSG = "multiforwardmsg";

	public static final String KEY_PARAM_CONTENT = "content";

	public static final String KEY_PARAM_COLLECT_SOURCE_ID = "sourceId";

	public CompPage_MultiForwardMsg() {
		super();
	}

	@Override
	public void goPage(final Context context, PageUri uri) {
		Map<String, String> paramsMap = uri.getParam();
		String strContent = paramsMap.get(KEY_PARAM_CONTENT);
		String sourceId = paramsMap.get(KEY_PARAM_COLLECT_SOURCE_ID);
		// Both values are required; either one missing or empty logs both and returns.
		if (TextUtils.isEmpty(sourceId) || TextUtils.isEmpty(strContent)) {
			Logger.e("CompPage_MultiForwardMsg", "param error " + sourceId + "\n" + strContent);
			return;
		}
		try {
			// content arrives percent-encoded in the URI, so it is decoded before parsing; for
			// example "%20" becomes a space.
			ISDPMessage message = MessageFactory.createAssociateMessage(Uri.decode(strContent)).create();
			// The cast relies on the factory returning an IAssociateMessage; a ClassCastException
			// would fall into the catch below.
			MultiForwardMsgActivity.start(context, ((IAssociateMessage)message).getTitle(), (IAssociateMessage)message, sourceId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getPageName() {
		return PAGE_MULTI_FORWARD_MSG;
	}
}
