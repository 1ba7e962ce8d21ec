package com.nd.sdp.im.transportlayer.packet.receive;

import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.codec.MsgData;
import com.nd.sdp.im.transportlayer.innnerManager.INotificationOperator;

/**
 * A handler of pushed packets; what it learns goes to the client process through mNotification.
 */
public abstract class BaseDispatchPacketHandler implements IDispatchPacketHandler {

    protected INotificationOperator mNotification = TransportLayerFactory.getInstance().getNotificationOperator();

    protected void printServerDispatchBriefInfo(MsgData msgData) {
        if (msgData == null) {
            return;
        }
        TransportLogUtils.UploadLogI(getClass().getSimpleName(), "Dispatch MethodId:" + msgData.getMethodId()
                + " Seq:" + msgData.getSeq() + " Session:" + msgData.getSessionID());
    }
}
