package com.nd.android.coresdk.message.body.impl.systemMessageBody;

import com.nd.android.coresdk.message.impl.IMMessage;

import org.json.JSONObject;

/**
 * The processor of one system command: the message, its body and the body's JSON are set before
 * procBusiness runs the core's part (procImCoreBusiness) and the command's own (procSelfBusiness).
 * System messages are not kept unless the command says so.
 */
public abstract class BaseSysMsgProcessor implements ISysMsgProcessor {
    protected IMMessage mMessage;
    protected SystemMessageBody mSysBody;
    protected JSONObject mMessageObject = new JSONObject();

    public void initParam(IMMessage message, SystemMessageBody sysBody) {
        mMessage = message;
        mSysBody = sysBody;
        if (sysBody != null && sysBody.getJSONObject() != null) {
            mMessageObject = sysBody.getJSONObject();
        }
    }

    /**
     * The command this processor handles.
     */
    public String getCommand() {
        return mSysBody == null ? "" : mSysBody.getCommand();
    }

    @Override
    public void procBusiness() {
        procImCoreBusiness();
        procSelfBusiness();
    }

    /**
     * What the IM core itself does for the command, before the command's own work.
     */
    public void procImCoreBusiness() {
    }

    public abstract void procSelfBusiness();

    @Override
    public boolean needStore() {
        return false;
    }
}
