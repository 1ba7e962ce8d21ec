/*
 * Applies a single attribute change reported by IMCore to a local message. It merges the key and
 * value into the message's JSON attrs, saves the message, and notifies both its conversation and
 * the MessageDispatcher. Messages that are not IMMessage, or whose conversation is not loaded, are
 * ignored.
 */
package com.nd.android.coresdk.transportLayer.listenerImpl;

import android.text.TextUtils;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.MessageDispatcher;
import com.nd.android.coresdk.message.db.MessageDbOperator;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.im.imcore.callback.OnMessageAttrUpdatedListener;
import com.nd.sdp.im.imcore.message.ISendMessage;

import org.json.JSONObject;

/**
 * 消息更新状态回调实现类
 */
public class OnMessageAttrUpdatedListenerImpl implements OnMessageAttrUpdatedListener {

    @Override
    public void onMessageAttrUpdated(ISendMessage message, String key, String value, String newAttrs) {
        // Only IMMessage carries setAttrs and can be saved, so other ISendMessage types are
        // skipped.
        if(null == message || !(message instanceof  IMMessage)){
            return;
        }
        IIMConversation conversation = Instance.get(ConversationManager.class).
                getConversation(message.getConversationId());
        if (conversation == null) {
            return;
        }

        IMMessage castMessage = (IMMessage) message;
        try {

            JSONObject attrs;
            String oldAttrs = message.getAttrs();

            // Empty attrs start a new object; for example, "{"a":"1"}" with key "b" and value "2"
            // becomes {"a":"1","b":"2"}.
            if(TextUtils.isEmpty(oldAttrs)){
                attrs = new JSONObject();
            } else {
                attrs = new JSONObject(oldAttrs);
            }

            // Snapshot taken before put, so observers get the state both before and after the
            // change.
            String formerAttr = attrs.toString();
            // An existing key is overwritten; other keys are kept.
            attrs.put(key, value);


            castMessage.setAttrs(attrs.toString());
            //更新数据库
            MessageDbOperator.saveOrUpdate(castMessage);

            LogProxy.w("OnMessageAttrUpdatedListenerImpl", "onMessageAttrUpdated:new " + attrs.toString());
            ((IMConversationImpl) conversation).onMessageAttrsUpdate(castMessage, formerAttr, newAttrs);

            //更新IMCore消息订阅
            MessageDispatcher.instance.onMessageAttrUpdate(castMessage, formerAttr, attrs.toString(), null);

        } catch(Throwable e){
            e.printStackTrace();
        }

    }
}
