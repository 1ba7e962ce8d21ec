/*
 * Adapts a proxy-layer ISysMsgProcessProxy to ISysMsgProcessor. The constructor parses the message
 * content JSON, adds im_msg_* keys taken from the message id, time, origin and conversation, and
 * hands that text to the proxy. procBusiness and needStore delegate directly to the proxy.
 */
package com.nd.android.coresdk.message.body.impl.systemMessageBody;

import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class SysMsgProcessorWrapper implements ISysMsgProcessor {

    private ISysMsgProcessProxy mProxy;

    SysMsgProcessorWrapper(ISysMsgProcessProxy proxy, IMMessage iMMessage, String content) {
        this.mProxy = proxy;

        try {
            JSONObject jsonObject = new JSONObject(content);
            jsonObject.put("im_msg_id", iMMessage.getMsgId());
            jsonObject.put("im_msg_time", iMMessage.getTime());
            jsonObject.put("im_msg_origin", iMMessage.getMessageOrigin());
            jsonObject.put("im_msg_conversation", iMMessage.getConversationId());
            jsonObject.put("im_msg_is_online", iMMessage.getMessageOrigin());
            mProxy.setContent(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();

            // If the content is not valid JSON, the proxy gets the original content without the
            // added keys.
            mProxy.setContent(content);
        }

    }

    @Override
    public void procBusiness() {
        mProxy.procBusiness();
    }

    @Override
    public boolean needStore() {
        return mProxy.needStore();
    }
}
