/*
 * Base for system-message processors. setContent parses the message text into a shared JSONObject,
 * and procBusiness hands off to the subclass's procSelfBusiness, which reads that object.
 */
package com.nd.im.friend.sdk.baseSupplier.sysMsg;

import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseSysMsgProcessor implements ISysMsgProcessProxy {

    protected JSONObject mMessageObject = null;

    @Override
    public void setContent(String messageStr) {
        try {
            // Malformed JSON is only printed, leaving mMessageObject at its previous value, or
            // null if it was never set.
            mMessageObject = new JSONObject(messageStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void procBusiness() {
        procSelfBusiness();
    }

    @Override
    public int getPriority() {
        return 0;
    }

    protected abstract void procSelfBusiness();
}
