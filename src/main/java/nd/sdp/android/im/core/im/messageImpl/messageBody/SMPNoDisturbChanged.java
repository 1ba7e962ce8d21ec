/*
 * Handles the POL_ND_CHANGE system command by reading "convid" from the message JSON and, when it
 * is present, asking NoDisturbCom to query the no-disturb info of that one conversation.
 */
package nd.sdp.android.im.core.im.messageImpl.messageBody;

import android.text.TextUtils;

import com.nd.android.coresdk.message.body.impl.systemMessageBody.BaseSysMsgProcessor;

import java.util.ArrayList;

import nd.sdp.android.im.core.noDisturb.NoDisturbCom;

import org.json.JSONObject;

/**
 * 系统消息命令，免打扰变更
 */

public class SMPNoDisturbChanged extends BaseSysMsgProcessor {
    public static final String Command = "POL_ND_CHANGE";

    @Override
    public void procSelfBusiness() {
        doNoDisturbChanged(mMessageObject);
    }

    private static void doNoDisturbChanged(JSONObject jsonObject) {
        String convid = jsonObject.optString("convid");
        // optString returns an empty string for a missing key, so a message without convid
        // triggers no query.
        if (!TextUtils.isEmpty(convid)) {
            ArrayList<String> convids = new ArrayList<String>();
            convids.add(convid);
            NoDisturbCom.queryNoDisturbInfo(convids);
        }
    }

}
