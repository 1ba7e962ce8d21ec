/*
 * Conversation-list text for "audio/xml" messages. Audio messages show a fixed audio label instead
 * of their payload, other messages show their raw message, and null gives null.
 * getContentObservable takes that text and, for burn messages received from others, turns it into
 * styled text. It then emits the text at once, paired with true.
 */
package com.nd.module_im.im.messageDisplay;

import android.content.Context;

import androidx.core.util.Pair;

import com.nd.module_im.R;
import com.nd.module_im.common.utils.IMStringUtils;

import nd.sdp.android.im.sdk.im.message.IAudioMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;

/**
 * 语音消息的内容提供者
 */
public class AudioMessageContentSupplier extends BaseMessageContentSupplier {

    /**
     * 获取内容
     *
     * @param context 上下文
     * @param msg     获取的消息
     * @return 消息内容
     */
    @Override
    protected String getContent(Context context, ISDPMessage msg) {
        if (msg == null) {
            return null;
        }
        if (msg instanceof IAudioMessage) {
            return context.getString(R.string.im_chat_audio_message);
        }
        return msg.getRawMessage();
    }

    @Override
    protected Observable<Pair<Boolean, CharSequence>> getContentObservable(Context context, ISDPMessage msg) {
        // getContent returns null for a null message, but msg is dereferenced right after. Callers
        // must pass a non-null message.
        CharSequence content = getContent(context, msg);
        CharSequence str = content;
        // Only received burn messages get the styled version. Messages the user sent, and non-burn
        // messages, keep the plain label.
        if (!msg.isFromSelf() && msg.isBurn()) {
            str = IMStringUtils.getSpannedContent(context, (String) str, str.length(),
                    R.color.chatlist_shake_color, 0);
        }
        // Emits a single item immediately, with no asynchronous lookup.
        return Observable.just(Pair.create(true, str));
    }

    @Override
    public String getContentType() {
        return "audio/xml";
    }
}
