package com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy;

import android.content.Context;

/**
 * 文本消息的表现（发送方/接收方）
 */
public interface ITextStragedy {
	/**
	 * 文本中链接的颜色
	 */
	int getLinkColor(Context context);
}
