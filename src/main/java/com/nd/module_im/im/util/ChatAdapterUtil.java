/*
 * Packs a message's view type, its direction and the current font style level into one adapter
 * view type, and can strip the font part off again.
 */
package com.nd.module_im.im.util;

import com.nd.module_im.im.widget.chat_listitem.MessageViewFactory;
import com.nd.sdp.android.common.res.FontPref;
import com.nd.texteffect.bean.EffectType;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_Blink;

public class ChatAdapterUtil {
	public static final int FONT_STYLE_STEP = 10000;

	private static boolean isEffectMessage(ISDPMessage msg) {
		MessageHeader_Blink headerBlink = msg.getHeader(MessageHeader_Blink.class);
		return headerBlink != null && headerBlink.isValid() && headerBlink.getCode() != EffectType.NORMAL.getValue();
	}

	/**
	 * 组合消息viewType：字体级别 * FONT_STYLE_STEP + 带收发方向符号的viewType
	 */
	public static int encodeType(ISDPMessage msg) {
		// Example: view type 3 at font level 0 gives 10003 when sent and 9997 when received. This
		// stays unambiguous only while view types are below 10000 in magnitude.
		return MessageViewFactory.instance.getViewType(msg) * (msg.isFromSelf() ? 1 : -1)
				+ (FontPref.getFontStyleLevel() + 1) * FONT_STYLE_STEP;
	}

	public static int decodeType(int type) {
		// The font level is read again at decode time, so a level change since encoding shifts the
		// result by a multiple of 10000; for example, 9997 at the same level gives -3.
		return type - (FontPref.getFontStyleLevel() + 1) * FONT_STYLE_STEP;
	}
}
