/*
 * Supplies notification content for burn-after-reading group messages, where the real message text
 * is never shown. The content combines the group's display name, an optional "someone @ you"
 * marker and a fixed placeholder string, and tapping opens the burn-message group chat page.
 */
package com.nd.module_im.notification.impl;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.R;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.im.fragment.group.ChatFragment_BurnMsgGroup;

import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.AtMeInfo;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_At;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func3;

public class BurnGroupMsgNotification extends BaseMsgNotification {

    public BurnGroupMsgNotification(ISDPMessage message) {
        super(message);
    }

    @Override
    protected Observable<CharSequence> getContent(final Context context) {
        // The conversation is looked up once, when getContent is called, and the at-list source
        // below reads it later on subscribe.
        final IConversation conversation = _IMManager.instance.getConversation(mMessage.getConversationId());
        String groupId = conversation.getChatterURI();
        // zip pairs the first value of each source into "name:" + at + content; with no @
        // mentions, a group named Dev gives "Dev:" followed directly by the placeholder text.
        return Observable.zip(
                ContactCacheManagerProxy.getInstance().getDisplayNameExceptKey(ContactCacheType.GROUP, groupId),
                Observable.create(new Observable.OnSubscribe<CharSequence>() {
                    @Override
                    public void call(Subscriber<? super CharSequence> subscriber) {
                        List<AtMeInfo> msgList = conversation.getExtraInfo(IConversationExt_At.class)
                                .getAtMsgList();
                        if (msgList != null && !msgList.isEmpty()) {
                            // Masking with 0xFFFFFF drops the alpha byte and %06X pads to six
                            // uppercase hex digits, e.g. 0xFFFF0000 becomes "#FF0000", which is
                            // passed as the format argument of the at-you string.
                            String hex = String.format("#%06X", (0xFFFFFF & ContextCompat.getColor(context, R.color.im_chat_someone_at_you)));
                            subscriber.onNext(context.getString(R.string.im_chat_someone_at_you, hex));
                        } else {
                            // An empty string, not an empty stream, keeps zip able to emit when
                            // nobody mentioned the user.
                            subscriber.onNext("");
                        }
                        subscriber.onCompleted();
                    }
                }),
                Observable.just(context.getString(R.string.im_chat_burn_msg_group_notification_content)),
                new Func3<CharSequence, CharSequence, CharSequence, CharSequence>() {
                    @Override
                    public CharSequence call(CharSequence chatterName, CharSequence at, CharSequence content) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(chatterName).append(":").append(at).append(content);
                        return sb;
                    }
                });
    }

    @Override
    protected Class<?> getChatClass() {
        return ChatFragment_BurnMsgGroup.class;
    }

    @Override
    public ISDPMessage getMessage() {
        return mMessage;
    }
}
