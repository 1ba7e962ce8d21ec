/*
 * Describes stream messages ("stream/xml") as received-file or received-folder notices built from
 * the message time and the file name. Messages the user sent also name the conversation's chatter,
 * who is resolved asynchronously through the contact cache, so that branch may emit later than the
 * others. Each branch emits a pair whose first element is true, except the contact-lookup branch,
 * which passes on the lookup's own flag.
 */
package com.nd.module_im.im.messageDisplay;

import android.content.Context;

import androidx.core.util.Pair;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.NameValue;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.TimeUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.im.util.ConversationUtils;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.IStreamMessage;

import rx.Observable;
import rx.functions.Func1;

public class StreamMessageContentSupplier extends BaseMessageContentSupplier {

    @Override
    public String getContentType() {
        return "stream/xml";
    }

    @Override
    protected String getContent(Context context, ISDPMessage message) {
        // Plain raw-payload form; the formatted notice is built only in getContentObservable.
        return message.getRawMessage();
    }

    @Override
    protected Observable<Pair<Boolean, CharSequence>> getContentObservable(final Context context, ISDPMessage message) {

        if (message == null) {
            // The cast to CharSequence makes Pair.create infer Pair<Boolean, CharSequence> to
            // match the return type.
            return Observable.just(Pair.create(true, (CharSequence) ""));
        }

        if (message instanceof IStreamMessage) {
            final IStreamMessage streamMessage = (IStreamMessage) message;
            // 消息时间的高32位为秒数
            final String time = TimeUtils.getTimeString((message.getTime() >> 32) * 1000L);
            if(message.isFromSelf()) {
                IConversation conversation = ConversationUtils.getConversationFromCache(message.getConversationId());
                // A conversation missing from the cache means there is no chatter URI, so the raw
                // payload is shown instead.
                if(conversation == null) {
                    return Observable.just(Pair.create(true, message.getRawMessage()));
                }
                String uri = conversation.getChatterURI();


                return ContactCacheManagerProxy.getInstance().getDisplayNameValue(ContactCacheType.USER, uri).map(new Func1<NameValue, Pair<Boolean, CharSequence>>() {
                    @Override
                    public Pair<Boolean, CharSequence> call(NameValue nameValue) {
                        String realName = nameValue.second.toString();
                        // Type 0 selects the file wording and any other value selects the folder
                        // wording; both formats take the time, the chatter name and the file name,
                        // in that order.
                        if(streamMessage.getType() == 0) {
                            return Pair.create(nameValue.first, context.getString(R.string.im_chat_file_received_other, time, realName, streamMessage.getFileName()));
                        } else {
                            return Pair.create(nameValue.first, context.getString(R.string.im_chat_folder_received_other, time, realName, streamMessage.getFileName()));
                        }
                    }
                });
            }else {
                // The received variants leave out the chatter name and take only the time and the
                // file name.
                if(streamMessage.getType() == 0) {
                    return Observable.just(Pair.create(true, (CharSequence)context.getString(R.string.im_chat_file_received, time, streamMessage.getFileName())));
                } else {
                    return Observable.just(Pair.create(true, (CharSequence)context.getString(R.string.im_chat_folder_received, time, streamMessage.getFileName())));
                }

            }
        }

        // Reached only when the message is not an IStreamMessage.
        return Observable.just(Pair.create(true, (CharSequence) message.getRawMessage()));
    }
}
