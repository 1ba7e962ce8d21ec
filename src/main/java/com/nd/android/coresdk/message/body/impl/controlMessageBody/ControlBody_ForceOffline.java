/*
 * Control body for the FORCE_OFF_LINE command, sent through a DefaultMessageSender and flagged as
 * needing feedback. On receipt, processBusiness tells the message dispatcher about the forced
 * logout and then stops the IM connection. When sent, putValue writes the command, the "android"
 * source, the server time and the point id into the outgoing JSON.
 */
package com.nd.android.coresdk.message.body.impl.controlMessageBody;

import com.nd.android.coresdk.CoreSdkImpl;
import com.nd.android.coresdk.common.IMServerTimeUtil;
import com.nd.android.coresdk.common.enumConst.ProcessorResult;
import com.nd.android.coresdk.message.MessageDispatcher;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageSender.impl.DefaultMessageSender;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：强制下线消息
 */
public class ControlBody_ForceOffline extends ControlBody {

    private static final long serialVersionUID = -5699312269741403332L;

    /**
     * Stays 0 unless setPointId is called before putValue serializes the body.
     */
    private long              mPointId;

    public ControlBody_ForceOffline() {
        mIsNeedFeedback = true;
        mControlType = "FORCE_OFF_LINE";
        mSender = new DefaultMessageSender();
    }

    @Override
    public ProcessorResult processBusiness(IMMessage parent) {
        IMLogger.i("ControlBody_ForceOffline", "processBusiness offline by user");
        MessageDispatcher.instance.onForceOffLine();
        CoreSdkImpl.getConnectService().stopIM();
        return ProcessorResult.FINISH;
    }

    /**
     * 内容
     */
    @Override
    public void putValue(JSONObject jsonObject) throws JSONException {
        jsonObject.put("cmd", "FORCE_OFF_LINE");
        jsonObject.put("from", "android");
        // The timestamp is taken from IMServerTimeUtil at the moment putValue runs.
        jsonObject.put("time", IMServerTimeUtil.getInstance().computeServerTime());
        jsonObject.put("point_id", mPointId);
    }

    public void setPointId(long pointId) {
        this.mPointId = pointId;
    }

    public long getPointId() {
        return this.mPointId;
    }
}
