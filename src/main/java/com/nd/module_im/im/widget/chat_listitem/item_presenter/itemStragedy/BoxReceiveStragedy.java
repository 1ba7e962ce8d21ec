package com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy;

/**
 * 接收方的盒子消息
 */
public class BoxReceiveStragedy implements IBoxStragedy {
	@Override
	public String getDataId() {
		return "receive";
	}
}
