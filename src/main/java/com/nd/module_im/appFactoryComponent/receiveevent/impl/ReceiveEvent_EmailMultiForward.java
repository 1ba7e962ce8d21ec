/*
 * Handles the email multi-forward event by opening the merged chat-record screen. onRecieveEvent
 * reads content, sourceId and messages from the incoming map and hands them to openMultiForward,
 * which builds an associate message from content. When sourceId is present it opens
 * MultiForwardMsgActivity with that id. Otherwise it parses the messages JSON into forward items,
 * attaches them to the message body and opens the activity with that list. The handler always
 * returns null, and failures show only as printed stack traces.
 */
package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.android.coresdk.message.body.impl.transmitMessageBody.AssociateMessageBody;
import com.nd.android.coresdk.message.forward.ForwardMessageBean;
import com.nd.android.coresdk.message.forward.ForwardMessageItem;
import com.nd.android.coresdk.message.forward.ForwardMessageItemList;
import com.nd.module_im.im.activity.MultiForwardMsgActivity;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.core.restful.ClientResourceUtils;

import java.net.URLDecoder;

import nd.sdp.android.im.core.im.messageImpl.AssociateMessageImpl;
import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.sdk.im.message.ForwardMessage;
import nd.sdp.android.im.sdk.im.message.IAssociateMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessageFactory;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 打开合并转发的聊天记录
 */
public class ReceiveEvent_EmailMultiForward extends ReceiveEvent_Base {

    private static final String EVENT_EMAIL_MULTI_FORWARD = "com.nd.social.im/im_event_email_multi_forward";
    private static final String METHODNAME_OPEN_MULTI_FORWARD = "openMultiForward";

    public ReceiveEvent_EmailMultiForward() {
        super(EVENT_EMAIL_MULTI_FORWARD, METHODNAME_OPEN_MULTI_FORWARD, true);
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable mapScriptable) {
        // With no context or an empty map, nothing is opened.
        if (context == null || ParamUtils.isMapEmpty(mapScriptable)) {
            return null;
        }

        String content = null;
        String sourceId = null;
        String messages = null;

        try {
            String temp = (String) mapScriptable.get("content");
            // content is decoded here and again by Uri.decode in openMultiForward, so it is
            // unescaped twice: "%2520" becomes "%20" and then a space. If content is absent, this
            // call throws first, so sourceId and messages also stay null.
            content = URLDecoder.decode(temp, "UTF-8");
            sourceId = (String) mapScriptable.get("sourceId");
            messages = (String) mapScriptable.get("messages");
        } catch (Exception e) {
            e.printStackTrace();
        }

        openMultiForward(context, content, sourceId, messages);

        return null;
    }

    private void openMultiForward(Context context, String content, String sourceId, String messages) {
        // Nothing is done only when both content and sourceId are empty; an empty content with a
        // sourceId still goes on.
        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(sourceId)) {
            return;
        }

        content = Uri.decode(content);

        try {
            ISDPMessage iofm = MessageFactory.createAssociateMessage(content).create();
            if (TextUtils.isEmpty(sourceId)) {
                if (TextUtils.isEmpty(messages)) {
                    return;
                }

                ForwardMessageItemList items = new ForwardMessageItemList();
                JSONObject dataObject = new JSONObject(messages);
                // messages is a JSON object whose "messages" field holds the array. Re-parsing
                // that field's toString accepts either a nested array or a string containing one.
                JSONArray ja = new JSONArray(dataObject.get("messages").toString());
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jso = ja.optJSONObject(i);
                    // Entries that are not JSON objects are skipped.
                    if (jso == null || TextUtils.isEmpty(jso.toString())) {
                        continue;
                    }
                    ForwardMessageBean fb = ClientResourceUtils.stringToObj(jso.toString(), ForwardMessageBean.class);
                    if (fb == null) {
                        continue;
                    }

                    ForwardMessageItem fmi = new ForwardMessageItem(fb);
                    SDPMessageImpl sdpMessage = (SDPMessageImpl) new ForwardMessage(fmi).getMessage();
                    if (sdpMessage != null) {
                        // A non-empty local_msg_id from the entry becomes the local id of the
                        // wrapped message. The item is added below whether or not it has one.
                        String uid = jso.optString("local_msg_id");
                        if (!TextUtils.isEmpty(uid)) {
                            sdpMessage.getMessage().setLocalMessageId(uid);
                        }
                    }

                    items.messages.add(fmi);
                }
                // If no entry produced an item, no screen is opened.
                if (ParamUtils.isListEmpty(items.messages)) {
                    return;
                }

                // The parsed list replaces the message list in the body of the message built from
                // content, so the activity shows these items. The casts expect that message to be
                // an AssociateMessageImpl.
                AssociateMessageImpl asi = (AssociateMessageImpl) iofm;
                AssociateMessageBody body = (AssociateMessageBody) asi.getMessage().getBody();
                body.setMessageList(items);

                MultiForwardMsgActivity.start(context, ((IAssociateMessage) iofm).getTitle(), (IAssociateMessage) iofm, false);
            } else {
                // With a sourceId, no list is built and messages is ignored; the activity gets the
                // id instead.
                MultiForwardMsgActivity.start(context, ((IAssociateMessage) iofm).getTitle(), (IAssociateMessage) iofm, sourceId, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
