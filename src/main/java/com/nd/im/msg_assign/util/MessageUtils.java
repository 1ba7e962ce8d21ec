/*
 * Converts a message's raw content to plain text and decides whether a message belongs to a group
 * by looking up its conversation and comparing its entity group type with GROUP; the burn check
 * also reads the group's message policy.
 */
package com.nd.im.msg_assign.util;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.sdp.android.proxylayer.environment.EnvironmentProxy;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ITextMessage;

import org.jsoup.Jsoup;
import org.jsoup.safety.Whitelist;

public class MessageUtils {
    /**
     * 转化为文本信息
     */
    public static String rich2Text(ISDPMessage msg){
        String rich = msg.getRawMessage();
        // Text messages skip HTML handling: their raw content goes straight to EmotionManager.
        if( msg instanceof ITextMessage){
           return  EmotionManager.getInstance().decodeToText(EnvironmentProxy.getContext(), rich);
        }
        // Both &#x0D; and newlines become <br> because the whitelist keeps only br tags.
        // Html.fromHtml then turns them back into line breaks, so the text keeps its lines.
        String format = rich.replaceAll("&#x0D;", "<br>");
        format = format.replaceAll("\n", "<br>");

        // With only br allowed, Jsoup.clean drops every other tag but keeps its text, so links and
        // img tags of rich content vanish.
        Whitelist whiteList = new Whitelist();
        whiteList.addTags("br");

        String cleanString = Jsoup.clean(format, whiteList);
        Spanned spanned = Html.fromHtml(cleanString);
        return EmotionManager.getInstance().decodeToText(EnvironmentProxy.getContext(), spanned.toString());
    }
    //***********************************************是否为群消息*************************************************

    public static boolean isGroupMessage(ISDPMessage message) {
        // A null message, or a conversation id that is empty or has no conversation, counts as not
        // a group.
        if (message == null) {
            return false;
        }

        return isGroupConversation(message.getConversationId());
    }

    public static boolean isBurnGroupMessage(ISDPMessage message) {
        if (message == null) {
            return false;
        }

        // The group check comes first, so the group lookup only runs for group conversations.
        if (!isGroupConversation(message.getConversationId())) {
            return false;
        }

        // Only a group whose policy equals GroupMsgPolicy.Burn makes this true.
        return MyGroupsProxy.getInstance().
                getGroupByConversationId(message.getConversationId()).getMsgPolicy() == GroupMsgPolicy.Burn;
    }

    public static boolean isGroupConversation(String conversationId) {
        if (TextUtils.isEmpty(conversationId)) {
            return false;
        }

        IConversation conversation = _IMManager.instance.
                getConversation(conversationId);
        return isGroupConversation(conversation);
    }

    public static boolean isGroupConversation(IConversation conversation) {
        if (conversation == null) {
            return false;
        }

        int type = conversation.getEntityGroupTypeValue();
        return EntityGroupType.GROUP.getValue() == type;
    }


}
