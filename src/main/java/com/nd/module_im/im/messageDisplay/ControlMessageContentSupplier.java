/*
 * Builds display text for control messages registered under "ctl/json". For the summary form, a
 * shake message the user sent names the other chatter, who is resolved asynchronously through the
 * contact cache. A received shake gets a fixed coloured notice, and any other control message
 * shows its raw payload. In chat, a SHAKING control message shows a fixed prompt and every other
 * message shows its raw payload.
 */
package com.nd.module_im.im.messageDisplay;

import android.content.Context;

import androidx.core.util.Pair;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.NameValue;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.IMStringUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.im.util.ConversationUtils;
import com.nd.module_im.im.util.MessageUtils;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.ControlType;
import nd.sdp.android.im.sdk.im.message.IControlMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.functions.Func1;

public class ControlMessageContentSupplier extends BaseMessageContentSupplier {

    @Override
    public String getContentType() {
        return "ctl/json";
    }

    @Override
    protected CharSequence getContent(Context context, ISDPMessage message) {
        // Returns the raw payload unchanged, with no shake handling.
        return message.getRawMessage();
    }

    @Override
    protected Observable<Pair<Boolean, CharSequence>> getContentObservable(final Context context, ISDPMessage message) {

        final boolean isShakeMessage = MessageUtils.isShakeMessage(message);
        if (isShakeMessage) {
            if(message.isFromSelf()) {
                IConversation conversation = ConversationUtils.getConversationFromCache(message.getConversationId());
                // Without a cached conversation there is no chatter URI to look up, so the raw
                // payload is shown instead.
                if(conversation == null) {
                    return Observable.just(Pair.create(true, message.getRawMessage()));
                }
                String uri = conversation.getChatterURI();


                return ContactCacheManagerProxy.getInstance().getDisplayNameValue(ContactCacheType.USER, uri).map(new Func1<NameValue, Pair<Boolean, CharSequence>>() {
                    @Override
                    public Pair<Boolean, CharSequence> call(NameValue nameValue) {
                        // Fills im_chat_shake_me with the chatter's display name; the lookup's
                        // boolean is passed through as the pair's first element.
                        String realName = nameValue.second.toString();
                        return Pair.create(nameValue.first, context.getString(R.string.im_chat_shake_me,   realName));
                    }
                });
            }else {
                String receiveShakeOtherMsg = context.getString(R.string.im_chat_shake_other);
                // The notice is passed to getSpannedContent together with its full length and the
                // shake colour resource.
                return Observable.just(Pair.create(true, IMStringUtils.getSpannedContent(context, receiveShakeOtherMsg, receiveShakeOtherMsg.length(), R.color.chatlist_shake_color, 0)));
            }
        }

        return Observable.just(Pair.create(true, message.getRawMessage()));
    }

    @Override
    public Observable<CharSequence> getContentForChatObservable(Context context, ISDPMessage message) {
        if (message == null) {
            // Returns null, not an empty Observable, for a null message.
            return null;
        }

        // 抖一抖消息在聊天中显示固定的提示文字
        if (message instanceof IControlMessage) {
            IControlMessage ctrlMsg = (IControlMessage) message;
            // The chat text is chosen by control type here, while getContentObservable tests with
            // MessageUtils.isShakeMessage instead.
            if (ctrlMsg.getControlType() == ControlType.SHAKING) {
                return Observable.just(context.getString(R.string.im_chat_shake));
            }
        }

        return Observable.just(message.getRawMessage());
    }
}
