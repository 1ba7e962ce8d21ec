/*
 * Registers the refused member-add message under command GRP_ADD_MB_REFUSE and always asks for it
 * to be stored, with no processing of its own.
 */
package nd.sdp.android.im.sdk.group.sysMsg.member;

import nd.sdp.android.im.sdk.group.sysMsg.BaseGroupSysMsgProcessor;

public class SMPGroupMemberRefuse extends BaseGroupSysMsgProcessor {
    public static final String Command = "GRP_ADD_MB_REFUSE";

    @Override
    public void procSelfBusiness() {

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
