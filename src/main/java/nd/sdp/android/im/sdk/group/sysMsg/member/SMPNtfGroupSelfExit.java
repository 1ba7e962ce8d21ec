/*
 * Processes the member self-exit notification under NTF_GRP_MB_EXIT through the procSelfBusiness
 * of BaseSMPGroupMemerExit, and always asks for the message to be stored.
 */
package nd.sdp.android.im.sdk.group.sysMsg.member;

import nd.sdp.android.im.sdk.group.sysMsg.base.BaseSMPGroupMemerExit;

/**
 * 群员主动退出通知消息
 */
public class SMPNtfGroupSelfExit extends BaseSMPGroupMemerExit {
    public static final String Command = "NTF_GRP_MB_EXIT";

    @Override
    public void procSelfBusiness() {
        super.procSelfBusiness();
    }

    @Override
    public String getCommand() {
        return Command;
    }

    @Override
    public boolean needStore() {
        return true;
    }
}
