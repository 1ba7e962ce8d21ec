package com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 文件类消息的失败处理（发送方重发/接收方重新下载）
 */
public interface IBaseFileHelperStragedy {
	/**
	 * 点击失败图标
	 */
	void failedIconClick();

	void setMessage(ISDPMessage isdpMessage);
}
