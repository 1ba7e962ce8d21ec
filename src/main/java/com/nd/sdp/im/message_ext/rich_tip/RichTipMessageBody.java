package com.nd.sdp.im.message_ext.rich_tip;

import com.nd.android.coresdk.message.body.impl.BaseBody;

/**
 * 富文本提示消息体：内容是提示的html片段（如加好友链接），由RichTipRenderer显示；提示不计入未读
 */
public class RichTipMessageBody extends BaseBody {
    private static final long serialVersionUID = 1L;

    public RichTipMessageBody() {
        mContentType = RichTipBodyParser.CONTENT_TYPE;
    }
}
