/*
 * Handles a push that renames a group role. needStore keeps the message only if the renamed role
 * is the one the current user holds in the group's stored record. Processing just forwards the
 * payload as an H5 role event.
 */
package nd.sdp.android.im.sdk.group.sysMsg.role;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.reconstruct.GroupCoreUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.roles.RoleEventHelper;
import nd.sdp.android.im.sdk.group.roles.http.DispatchRoleNameChanged;
import nd.sdp.android.im.sdk.group.sysMsg.BaseGroupSysMsgProcessor;

public class SMPGroupRoleNameChanged extends BaseGroupSysMsgProcessor {

    public static final String Command = "GRP_ROLE_NAME_CHANGED";

    @Override
    public String getCommand() {
        return Command;
    }

    @Override
    public boolean needStore() {
        // Returns false when parsing yields null, when the group is not in the database, when the
        // role ids differ, or when any exception is thrown.
        try {
            DispatchRoleNameChanged dispatchRoleNameChanged = GroupCoreUtils.stringToObj(mMessageObject.toString(), DispatchRoleNameChanged.class);
            if (dispatchRoleNameChanged == null) {
                return false;
            }
            Group group = GroupFactory.getGroupOperator(dispatchRoleNameChanged.getGid()).dbGetGroup(dispatchRoleNameChanged.getGid());
            if (group == null) {
                return false;
            }
            if (group.getRoleID() == dispatchRoleNameChanged.getRoleID()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void procSelfBusiness() {
        RoleEventHelper.triggerGroupRoleH5Event(mMessageObject);
    }
}
