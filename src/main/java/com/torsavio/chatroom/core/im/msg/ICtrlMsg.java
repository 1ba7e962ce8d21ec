/*
 * Base for outgoing control messages: the constructor wraps the body and sets QoS flag 1, and
 * every send overload ends in send(String, List), which looks up the conversation by id and sends
 * this message through it.
 */
package com.torsavio.chatroom.core.im.msg;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.body.interfaces.IMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;

import java.util.ArrayList;
import java.util.List;

public abstract class ICtrlMsg extends IMMessage {
    public ICtrlMsg(IMessageBody body){
        super(body);
        setQosFlag(1);
    }

    public boolean send(String conversationId, List<String> receivers){
        IIMConversation conversation = Instance.get(ConversationManager.class).getConversation(conversationId);
        // A null or empty list leaves the message without private receivers; the one-receiver
        // overload wraps its id in a list and the no-receiver overload passes an empty one.
        if(receivers != null && receivers.size() > 0){
            setPrivateReceivers(receivers);
        }
        return conversation.sendMessage(this);
    }

    public boolean send(String conversationId, String recevier){
        List<String> list = new ArrayList<String>();
        list.add(recevier);
        return send(conversationId, list);
    }

    public boolean send(String conversationId){
        return send(conversationId, new ArrayList<String>());
    }
}
