/*
 * Handles the join-accepted notification by passing the gid read from the message object to the
 * inherited onAddGroup step.
 */
package nd.sdp.android.im.sdk.group.sysMsg.verify;

import nd.sdp.android.im.sdk.group.sysMsg.base.BaseSMPGroupAdd;

/**
 * 被允许加群的系统通知
 *
 *
 */
public class SMPNtfGroupRequestAccepted extends BaseSMPGroupAdd {
    public static final String Command = "NTF_GRP_REQUEST_ACCEPTED";

    @Override
    public void procSelfBusiness() {
        onAddGroup(mMessageObject.optLong("gid"));
    }

    @Override
    public String getCommand() {
        return Command;
    }

}
