/*
 * Builds the text of a SQL select over the messages table that finds rows to discard in the
 * incoming message's conversation. A row matches on the message's own msgId when the message is
 * unread, or on its replaceId with a later time. When neither condition applies, the result is
 * null.
 */
package com.nd.android.coresdk.message.messageReceiver;

import android.text.TextUtils;

import com.nd.android.coresdk.message.impl.IMMessage;

/**
 * 丢弃的消息条件,在收取信箱中丢弃消息时用到
 *
 */
public class AbandonConditionBuilder {

    /**
     * Example: unread, msgId 42, replaceId r1, time 500, conversation c gives select
     * msgId,replaceId,time from messages where conversationId = 'c' and (msgId = 42 or (replaceId
     * = 'r1' and time > 500)).
     */
    public static String getAbandonString(IMMessage message) {
        if (message == null) {
            return null;
        }
        String unReadCondition = getUnReadCondition(message);
        if (unReadCondition == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("select ").append("msgId,replaceId,time").append(" from messages")
                .append(" where ");
        sb.append("conversationId = '").append(escapeSql(message.getConversationId())).append("' and ");
        sb.append("(").append(unReadCondition).append(")");
        return sb.toString();
    }

    private static String getUnReadCondition(IMMessage message) {
        String msgIDCondition = null;
        if (!message.isRead()) {
            //没有读取，立即丢弃掉
            msgIDCondition = "msgId".concat(" = ")
                    .concat("" + message.getMsgId());
        }
        String replaceCondition = getReplaceCondition(message);
        String result = msgIDCondition;
        // Either part alone is used as is; both parts are joined with or; with neither, null
        // propagates up to getAbandonString.
        if (result == null) {
            result = replaceCondition;
        } else if (replaceCondition != null) {
            result = result.concat(" or ").concat(replaceCondition);
        }
        return result;
    }

    private static String getReplaceCondition(IMMessage message) {
        String replaceId = message.getReplaceId();
        // An empty or null replaceId adds no condition.
        if (!TextUtils.isEmpty(replaceId)) {
            StringBuilder sb = new StringBuilder();
            sb.append("(");
            sb.append("replaceId");
            sb.append(" = ");
            sb.append("'").append(escapeSql(replaceId)).append("'");
            sb.append(" and ");
            sb.append("time");
            sb.append(" > ");
            sb.append(message.getTime());
            sb.append(")");
            return sb.toString();
        }
        return null;
    }

    /**
     * 转义SQL字符串字面量中的单引号
     */
    private static String escapeSql(String value) {
        // Example: a'b becomes a''b, so the value stays inside its quoted literal.
        return value == null ? null : value.replace("'", "''");
    }
}
