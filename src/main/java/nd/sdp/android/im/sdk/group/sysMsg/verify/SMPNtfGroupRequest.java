/*
 * Handles the join-request notification command: the message is marked for storage, and no extra
 * local processing runs for it.
 */
package nd.sdp.android.im.sdk.group.sysMsg.verify;

import nd.sdp.android.im.sdk.group.sysMsg.BaseGroupSysMsgProcessor;

/**
 * 收到有人申请加群的系统通知
 *
 *
 */
public class SMPNtfGroupRequest extends BaseGroupSysMsgProcessor{
    public static final String Command = "NTF_GRP_REQUEST";

    @Override
    public String getCommand() {
        return Command;
    }

    @Override
    public boolean needStore() {
        return true;
    }

    @Override
    public void procSelfBusiness() {
    }

}
