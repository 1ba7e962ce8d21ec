/*
 * Notification action that passes the subscribed-conversation list and the owner id to
 * onBigConvOfflineArrived. A RemoteException is printed and swallowed.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.aidl.outstream.SDPSubscribedConv;
import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;

import java.util.List;

public class ConvofflineArrived extends  BaseNotificationAction {
    private final List<SDPSubscribedConv> mSubConv;
    private long mOwner;

    @Override
    protected void doAction() {
        try {
            mNotificationOperator.onBigConvOfflineArrived(mSubConv,mOwner);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The list is stored by reference in a final field, so later changes to it by the caller are
     * what gets sent.
     */
    public ConvofflineArrived(List<SDPSubscribedConv> mSubConv, long mOwner) {
        this.mSubConv = mSubConv;
        this.mOwner = mOwner;
    }
}
