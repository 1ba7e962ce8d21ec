package com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy;

import android.content.Context;
import android.graphics.Color;

/**
 * 发送方的文本消息
 */
public class TextSendStragedy implements ITextStragedy {
	@Override
	public int getLinkColor(Context context) {
		// 发送方气泡为深色，链接用白色
		return Color.WHITE;
	}
}
