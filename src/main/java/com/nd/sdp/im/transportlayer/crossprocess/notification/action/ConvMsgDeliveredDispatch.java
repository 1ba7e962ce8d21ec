/*
 * Notification action that sends the receipt summaries of one conversation to
 * onConvMsgDeliveredDispatch.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.aidl.outstream.ReceiptSummary;
import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;

import java.util.List;

public class ConvMsgDeliveredDispatch extends BaseNotificationAction {
    private final String mConvId;
    private final List<ReceiptSummary> mReceiptSummaries;

    @Override
    protected void doAction() {

        try {
            // Both fields are final and set once in the constructor. A RemoteException here is
            // printed and dropped instead of being reported by the base class.
            mNotificationOperator.onConvMsgDeliveredDispatch(mConvId, mReceiptSummaries);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public ConvMsgDeliveredDispatch(String convId, List<ReceiptSummary> receiptSummaries) {
        this.mConvId = convId;
        this.mReceiptSummaries = receiptSummaries;
    }
}
