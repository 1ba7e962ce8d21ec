/*
 * setContent reads conv_id and biz_id from the message content into fields when the content is
 * valid JSON. Content that fails to parse is printed and leaves both fields as they were. The
 * class reports command AI_CONV_NO_KF with priority 0 and always asks to be stored.
 */
package nd.sdp.android.im.sdk.group.sysMsg.member;

import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class SMPGroupMemberKfAway implements ISysMsgProcessProxy{
    public static final String Command = "AI_CONV_NO_KF";

    private String mConversationId;
    private long mBussinessId;

    @Override
    public void procBusiness() {
    }

    @Override
    public void setContent(String s) {
        JSONObject json;
        try{
            json = new JSONObject(s);
            mConversationId = json.optString("conv_id");
            mBussinessId = json.optLong("biz_id");
        } catch (JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public String getCommand() {
        return Command;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public boolean needStore() {
        return true;
    }
}
