package com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy;

/**
 * 发送方的盒子消息
 */
public class BoxSendStragedy implements IBoxStragedy {
	@Override
	public String getDataId() {
		return "send";
	}
}
