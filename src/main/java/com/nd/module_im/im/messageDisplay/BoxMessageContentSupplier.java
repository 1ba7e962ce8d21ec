/*
 * Supplies display text for rich-text "box/xml" messages. The raw message is used as the content.
 * The recent-list and notification outputs, which the base class builds, are reduced to a summary
 * by BoxView.parseMsgSummary. When that summary is empty, a generic app-message string is used
 * instead.
 */
package com.nd.module_im.im.messageDisplay;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.nd.android.sdp.im.boxparser.library.BoxView;
import com.nd.module_im.R;
import com.nd.module_im.im.util.MessageUtils;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.functions.Func1;

/**
 * 富文本信息显示
 */
public class BoxMessageContentSupplier extends BaseMessageContentSupplier {

    @Override
    protected String getContent(Context context, ISDPMessage message) {
        // A null message gives null content. The base recent-list path reports that case instead
        // of appending it.
        if (message == null) {
            return null;
        }
        return message.getRawMessage();
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> getContentForRecentConversationObservable(final Context context, final ISDPMessage message, int emotionSize) {
        return super.getContentForRecentConversationObservable(context, message, emotionSize)
                .map(new Func1<Pair<Boolean, CharSequence>, Pair<Boolean, CharSequence>>() {
                    @Override
                    public Pair<Boolean, CharSequence> call(Pair<Boolean, CharSequence> s) {
                        // Recall tips are already plain text and are passed through without being
                        // parsed as box markup.
                        if (MessageUtils.isRecalledMessage(message)) {
                            return s;
                        }
                        // The whole combined string, including any header tag and sender prefix,
                        // is passed to the parser as plain text. Any spans are lost at this point.
                        String content = BoxView.parseMsgSummary(s.second.toString());
                        if (TextUtils.isEmpty(content)) {
                            content = context.getString(R.string.im_chat_app_message);
                        }
                        // The success flag from the base class is kept unchanged.
                        return Pair.create(s.first, (CharSequence) content);
                    }
                });
    }

    @Override
    public Observable<CharSequence> getContentForNotificationObservable(final Context context, final ISDPMessage message) {
        return super.getContentForNotificationObservable(context, message)
                .map(new Func1<CharSequence, CharSequence>() {
                    @Override
                    public CharSequence call(CharSequence s) {
                        if (MessageUtils.isRecalledMessage(message)) {
                            return s;
                        }
                        // As in the recent-list path, the full concatenated notification text is
                        // parsed. An empty result falls back to the app-message string.
                        String content = BoxView.parseMsgSummary(s.toString());
                        if (TextUtils.isEmpty(content)) {
                            content = context.getString(R.string.im_chat_app_message);
                        }
                        return content;
                    }
                });
    }

    @Override
    public String getContentType() {
        // This content type key selects this supplier for box messages.
        return "box/xml";
    }

}
