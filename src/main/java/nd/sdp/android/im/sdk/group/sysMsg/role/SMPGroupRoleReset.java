/*
 * Handles a group role reset push: the message is always stored, and its payload is forwarded as
 * an H5 role event.
 */
package nd.sdp.android.im.sdk.group.sysMsg.role;

import nd.sdp.android.im.sdk.group.roles.RoleEventHelper;
import nd.sdp.android.im.sdk.group.sysMsg.BaseGroupSysMsgProcessor;

/**
 * 群角色重置
 *
 */
public class SMPGroupRoleReset extends BaseGroupSysMsgProcessor {


    public static final String Command = "GRP_ROLE_RESET";

    @Override
    public void procSelfBusiness() {
        RoleEventHelper.triggerGroupRoleH5Event(mMessageObject);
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
