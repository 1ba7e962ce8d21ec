/*
 * Control body for LIVE_CHOOSE_LINKER carrying a user id and a link type; setContent reads them
 * from message.user and message.type, and putValue writes them back in the same shape, so
 * {"message":{"user":"123","type":1}} gives getConnectUser 123 and isRandom true.
 */
package com.torsavio.chatroom.core.im.msgtype;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;
import com.nd.smartcan.accountclient.UCManager;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveChooseLinkerControlBody extends ControlBody {
    public final static String CMD = "LIVE_CHOOSE_LINKER";
    private String userId;
    private int type; /// 1：随机连麦

    public LiveChooseLinkerControlBody(){
        super();
        mIsNeedFeedback = true;
        // Until setContent runs, the user is the current account and type is 0, so isRandom is
        // false.
        userId = String.valueOf(UCManager.getInstance().getCurrentUser().getUserId());
    }

    public String getConnectUser() {
        return userId;
    }

    public boolean isRandom() {
        return type == 1;
    }

    @Override
    public void setContent(String content) {
        super.setContent(content);
        try {
            JSONObject obj = new JSONObject(content);
            JSONObject messageObj = obj.getJSONObject("message");
            userId = messageObj.getString("user");
            // Fields are read in order: if type is missing or not a number, userId is already
            // updated while type keeps its old value.
            type = messageObj.getInt("type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void putValue(JSONObject jsonObject) throws JSONException {
        super.putValue(jsonObject);
        jsonObject.put("cmd", CMD);
        JSONObject message = new JSONObject();
        message.put("user", userId);
        message.put("type", type);
        jsonObject.put("message", message);
    }
}
