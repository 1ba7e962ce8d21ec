/*
 * Handles the member grade-change command: it reports its command string and does nothing else
 * when a message is processed.
 */
package nd.sdp.android.im.sdk.group.sysMsg.role;

import nd.sdp.android.im.sdk.group.sysMsg.BaseGroupSysMsgProcessor;

/**
 * 群成员等级变更
 *
 */
public class SMPGroupMemberGradeChanged extends BaseGroupSysMsgProcessor {

    public static final String Command = "GRP_MB_GRD_CHANGED";

    @Override
    public String getCommand() {
        return Command;
    }

    @Override
    public void procSelfBusiness() {

    }
}
