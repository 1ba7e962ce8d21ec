package com.nd.module_im.im.messageDisplay;

import android.content.Context;

import com.nd.module_im.R;

import nd.sdp.android.im.sdk.im.message.IRichMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import org.jsoup.parser.Parser;

public class RichMessageContentSupplier extends BaseMessageContentSupplier {

    @Override
    public String getContentType() {
        return "rich/xml";
    }

    @Override
    protected String getContent(Context context, ISDPMessage message) {

        if (message == null) {
            return null;
        }

        String value = message.getRawMessage();
        if (message instanceof IRichMessage) {
            //避免影响显示，去除其中无需显示的 html 内容
            value = value.replaceAll("<(?!img).*?>", "");
            // Each remaining img tag becomes the picture label.
            value = value.replaceAll("<img.*?>", context.getString(R.string.im_chat_picture));
            // Entities are decoded last, so an escaped "&lt;b&gt;" stays as visible text instead
            // of being stripped as a tag.
            value = Parser.unescapeEntities(value, false);
        }
        return value;
    }
}
