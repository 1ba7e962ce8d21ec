/*
 * Sends solitaire messages into a conversation obtained from _IMManager.instance, as custom
 * messages of type "solitaire/json". One overload sends caller-supplied text unchanged. The other
 * builds the JSON body with the title, content, source and source_cmp keys that SolitaireContent
 * maps back.
 */
package com.nd.module_im.im.widget.chat_listitem.solitaire;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.message.MessageFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class SolitaireSender {
    public static void send(String conversationId,String messageText) {
        _IMManager.instance.getConversation(conversationId)
                .sendMessage(MessageFactory.createCustomMessage("solitaire/json", messageText).create());
    }

    public static void send(String conversationId, String title, String content, String source, String sourceCmp) {
        // If building the JSON throws JSONException, the stack trace is printed and no message is
        // sent.
        try {
            JSONObject root = new JSONObject();
            root.put("title", title);
            root.put("content", content);
            root.put("source", source);
            root.put("source_cmp", sourceCmp);
            _IMManager.instance.getConversation(conversationId)
                    .sendMessage(MessageFactory.createCustomMessage("solitaire/json", root.toString()).create());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
