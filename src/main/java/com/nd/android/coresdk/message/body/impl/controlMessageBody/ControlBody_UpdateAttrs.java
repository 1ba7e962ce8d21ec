/*
 * Control body that updates the attrs of an earlier message. Its JSON content names the
 * conversation and the target message time. processBusiness loads that message, merges
 * "updated_attrs" into the existing attrs, saves the message and notifies the conversation. A
 * missing message or conversation is reported through ErrorUtils and ends with FINISH.
 */
package com.nd.android.coresdk.message.body.impl.controlMessageBody;

import android.text.TextUtils;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.enumConst.ProcessorResult;
import com.nd.android.coresdk.common.tools.ErrorUtils;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.message.db.MessageDbOperator;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ControlBody_UpdateAttrs extends ControlBody {
    private static final long serialVersionUID = 7530437070972121646L;

    public ControlBody_UpdateAttrs() {
        mControlType = "RECALL_MESSAGE";
    }

    @Override
    public ProcessorResult processBusiness(IMMessage message) {
        try {
            JSONObject contentObj = new JSONObject(mContent);
            long msgTime = contentObj.optLong("msg_time");
            String convId = contentObj.optString("conv_id");
            // Lookup is by conversation id and msg_time, so a missing msg_time key searches for
            // time 0.
            IMMessage targetMessage = MessageDbOperator.getMessageByTime(convId, msgTime);
            if (null == targetMessage) {
                ErrorUtils.uploadError("update attr", 0, "can't find message when update attr:convid=" + convId + ",attr=" + msgTime);
                return ProcessorResult.FINISH;
            }
            IMConversationImpl conversation = (IMConversationImpl) Instance.get(ConversationManager.class).getConversation(convId);
            if (conversation == null) {
                ErrorUtils.uploadError("update attr", 0, "can't find conversation when attr :convid=" + convId + ",attr=" + msgTime);
                return ProcessorResult.FINISH;
            }
            String updateAttrs = contentObj.optString("updated_attrs");
            String oldAttrs = targetMessage.getAttrs();
            // Empty or absent attr strings start from an empty object instead of failing to parse.
            JSONObject updateAttrsObject = TextUtils.isEmpty(updateAttrs) ? new JSONObject() : new JSONObject(updateAttrs);
            JSONObject oldAttrsObj = TextUtils.isEmpty(oldAttrs) ? new JSONObject() : new JSONObject(oldAttrs);
            // Update keys overwrite or add to the old ones, and untouched keys stay: old
            // {"a":"1","b":"2"} merged with {"b":"3","c":"4"} gives {"a":"1","b":"3","c":"4"}.
            // Values are stored as strings through getString.
            Iterator<String> iterator = updateAttrsObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                oldAttrsObj.put(key, updateAttrsObject.getString(key));
            }
            targetMessage.setAttrs(oldAttrsObj.toString());
            MessageDbOperator.saveOrUpdate(targetMessage);
            Logger.d("Attr", "new attrs = " +  targetMessage.getAttrs() + "message id" + targetMessage.getMsgId());
            // 通知会话消息属性已更新
            conversation.onMessageAttrsUpdate(targetMessage, oldAttrsObj.toString(), null);
            
        } catch (JSONException e1) {
            // A JSON error in the content or in either attrs string skips the save, leaving the
            // stored message unchanged.
            e1.printStackTrace();
        }

        return ProcessorResult.FINISH;
    }
}
