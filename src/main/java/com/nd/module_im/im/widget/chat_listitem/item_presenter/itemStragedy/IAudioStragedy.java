package com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy;

import android.content.Context;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 语音消息播放时的表现（发送方/接收方）
 */
public interface IAudioStragedy {
	void start(ISDPMessage msg, Context context);

	void stop(Context context);
}
