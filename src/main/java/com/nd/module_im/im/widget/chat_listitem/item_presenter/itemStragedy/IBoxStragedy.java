package com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy;

/**
 * 盒子消息的表现（发送方/接收方）
 */
public interface IBoxStragedy {
	/**
	 * 盒子消息中本方要显示的数据节点id
	 */
	String getDataId();
}
