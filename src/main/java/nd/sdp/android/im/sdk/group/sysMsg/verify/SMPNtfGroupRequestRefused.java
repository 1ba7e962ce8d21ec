/*
 * Handles the join-refused notification command: like the plain request notice, it asks for the
 * message to be stored and runs no extra local work.
 */
package nd.sdp.android.im.sdk.group.sysMsg.verify;

import nd.sdp.android.im.sdk.group.sysMsg.BaseGroupSysMsgProcessor;

/**
 * 被拒绝加群的系统通知
 *
 *
 */
public class SMPNtfGroupRequestRefused extends BaseGroupSysMsgProcessor {
    public static final String Command = "NTF_GRP_REQUEST_REFUSED";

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
