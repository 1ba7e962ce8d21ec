/*
 * Handles a push that changes the permissions of one or more roles in a group. needStore decides
 * whether the message is kept, and processing does nothing else.
 */
package nd.sdp.android.im.sdk.group.sysMsg.role;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.reconstruct.GroupCoreUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.roles.http.ChangeRole;
import nd.sdp.android.im.sdk.group.roles.http.DispatchRolePermissionChanged;
import nd.sdp.android.im.sdk.group.sysMsg.BaseGroupSysMsgProcessor;

public class SMPGroupRolePermChanged extends BaseGroupSysMsgProcessor {
    public static final String Command = "GRP_ROLE_PERM_CHANGED";

    @Override
    public String getCommand() {
        return Command;
    }

    @Override
    public boolean needStore() {
        try {
            DispatchRolePermissionChanged dispatchRolePermissionChanged = GroupCoreUtils.stringToObj(mMessageObject.toString(), DispatchRolePermissionChanged.class);
            if (dispatchRolePermissionChanged == null || dispatchRolePermissionChanged.getChangeRoles() == null
                    || dispatchRolePermissionChanged.getChangeRoles().size() <= 0) {
                return false;
            }
            Group selfGroup = GroupFactory.getGroupOperator(dispatchRolePermissionChanged.getGid()).dbGetGroup(dispatchRolePermissionChanged.getGid());
            if (selfGroup == null) {
                return false;
            }
            // Keeps the message if any changed role equals the current user's role in the stored
            // group; for example, changes to roles 2 and 5 with the user holding 5 return true.
            for (ChangeRole changeRole : dispatchRolePermissionChanged.getChangeRoles()) {
                if (selfGroup.getRoleID() == changeRole.getRoleID()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike the empty-list and unknown-group cases, an exception while parsing or reading
            // the database keeps the message.
            return true;
        }
        return false;
    }

    @Override
    public void procSelfBusiness() {

    }
}
