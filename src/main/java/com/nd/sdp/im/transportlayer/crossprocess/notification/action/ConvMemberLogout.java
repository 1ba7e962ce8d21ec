/*
 * Notification action that forwards chat-room member logouts to onConvMemberLogout, with the
 * conversation id, the members who logged out and the room's member count.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;

import java.util.List;

public class ConvMemberLogout extends BaseNotificationAction {

    private String mConvId;
    private List<String> mMembers;
    private int mRoomMemberCount;

    @Override
    protected void doAction() {
        // A RemoteException from the call is printed and swallowed, so the base class's exception
        // report does not see it.
        try {
            mNotificationOperator.onConvMemberLogout(mConvId, mMembers, mRoomMemberCount);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public ConvMemberLogout(String convId, List<String> members, int roomMemberCount) {
        this.mConvId = convId;
        this.mMembers = members;
        this.mRoomMemberCount = roomMemberCount;
    }
}
