package com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy;

import android.content.Context;

import com.nd.module_im.R;

/**
 * 接收方的文本消息
 */
public class TextReceiveStragedy implements ITextStragedy {
	@Override
	public int getLinkColor(Context context) {
		return context.getResources().getColor(R.color.chat_other_link_color);
	}
}
