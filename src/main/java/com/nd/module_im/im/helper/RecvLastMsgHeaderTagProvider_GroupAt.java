/*
 * Builds the "someone @ you" header tag for unread group messages from the conversation's list of
 * unread @-mentions. It returns null when the message is not a group message, is already read, or
 * has no mentions. If every mention comes from one sender, the tag text is an Observable that
 * resolves that sender's name, using the group nickname for users. Otherwise the text is a fixed
 * generic string. In both cases the tag id is the largest mentioned message id.
 */
package com.nd.module_im.im.helper;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.nd.android.im.extend.im.recent_contact.IRecvLastMsgHeaderTagProvider;
import com.nd.android.im.extend.im.recent_contact.MsgHeaderTag;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.group.helper.GroupMemberNickHelperProxy;
import com.nd.module_im.im.util.MessageUtils;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.AtMeInfo;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_At;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.functions.Func1;

public class RecvLastMsgHeaderTagProvider_GroupAt implements IRecvLastMsgHeaderTagProvider {
    /**
     * Returns the group's chatter URI, taken from the message's conversation. Returns null for
     * messages that are not group messages.
     */
    private String getGidFromMsg(ISDPMessage msg) {
        if (!MessageUtils.isGroupMessage(msg)) {
            return null;
        }

        IConversation conversation = _IMManager.instance.getConversation(msg.getConversationId());
        return conversation.getChatterURI();
    }

    @Override
    public MsgHeaderTag getMsgHeaderTag(final Context context, ISDPMessage msg) {
        // Only unread group messages can carry an @ header.
        boolean temp = MessageUtils.isGroupMessage(msg);
        temp = temp && !msg.isRead();
        if (!temp) {
            //不是群消息没有头部
            //或已读没有头部
            return null;
        }

        IConversation conversation = _IMManager.instance.getConversation(msg.getConversationId());
        if (conversation == null) {
            return null;
        }

        IConversationExt_At at = conversation.getExtraInfo(IConversationExt_At.class);
        if (at == null) {
            return null;
        }

        // Each AtMeInfo is one unread mention of the current user in this conversation.
        List<AtMeInfo> atList = at.getAtMsgList();
        if (atList.isEmpty()) {
            return null;
        }

        //获得所有AT信息中最大的ID
        long atMsgId = 0;
        // The scan starts at 0, so if no id is positive the tag id stays 0. For ids 12, 40 and 7
        // it yields 40.
        for (AtMeInfo info : atList) {
            if (info.getMessageId() > atMsgId) {
                atMsgId = info.getMessageId();
            }
        }

        //检查是否是AT同一个人
        boolean isSamePerson = true;
        // The list only ever holds copies of the first sender, so each later mention is compared
        // against that sender. For senders A, A, B the loop stops at B with isSamePerson false.
        List<String> senderList = new ArrayList<>();
        for (AtMeInfo info : atList) {
            if (senderList.size() > 0) {
                if (!senderList.contains(info.getSenderUid())) {
                    isSamePerson = false;
                    break;
                }
            }

            senderList.add(info.getSenderUid());
        }
        // Drops the alpha byte and formats the remaining RGB as six hex digits for the HTML
        // string. A color of 0xFFFF0000 becomes "#FF0000".
        String colorStr = String.format("#%06X", 0xFFFFFF & ContextCompat.getColor(context, R.color.im_chat_someone_at_you));

        CharSequence str = null;
        if (isSamePerson) {
            String senderUid = atList.get(0).getSenderUid();

            ContactCacheType cacheType = CommonUtils.getContactCacheTypeFromUri(senderUid);
            Observable<CharSequence> senderNameObs = ContactCacheManagerProxy.getInstance().getDisplayName(cacheType, senderUid);
            // For user senders in a group, the group nickname observable replaces the plain
            // contact display name.
            if (MessageUtils.isGroupMessage(msg) && cacheType == ContactCacheType.USER) {
                //群消息中@个人需要显示群名片
                senderNameObs = GroupMemberNickHelperProxy.getGroupMemberNameObsWithUpdateListener(getGidFromMsg(msg), senderUid);
            }

            Observable<CharSequence> fullStrObs = senderNameObs.map(new Func1<CharSequence, CharSequence>() {
                @Override
                public CharSequence call(CharSequence charSequence) {
                    // If the resolved name is empty, the raw sender uid is shown instead.
                    CharSequence displayName = !TextUtils.isEmpty(charSequence) ? charSequence.toString() : senderUid;
                    return Html.fromHtml(context.getString(R.string.im_chat_user_at_you,
                            colorStr,
                            displayName));
                }
            });
            return new MsgHeaderTag(fullStrObs, atMsgId);
        } else {
            // Several different senders produce a static, nameless string, so no lookup is needed.
            str = Html.fromHtml(context.getString(R.string.im_chat_someone_at_you,
                    colorStr));
            return new MsgHeaderTag(str, atMsgId);
        }
    }
}
