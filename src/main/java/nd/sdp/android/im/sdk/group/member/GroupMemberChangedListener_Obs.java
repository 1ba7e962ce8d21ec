/*
 * Forwards group member change and deletion callbacks to the shared GroupMemberNickManager, which
 * updates cached nicks and publishes the changes to nick listeners.
 */
package nd.sdp.android.im.sdk.group.member;

import java.util.List;

import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.IGroupMemberChangeListener;

public class GroupMemberChangedListener_Obs implements IGroupMemberChangeListener {

    @Override
    public void onGroupMemberChange(String gid, List<GroupMember> groupMemberList) {
        GroupMemberNickManager.getInstance().notifyGroupMemberUpdate(gid, groupMemberList);
    }

    @Override
    public void onGroupMemberDelete(String gid, List<String> uriList) {
        // A null or empty deletion list is dropped, so no empty batch is published.
        if (uriList != null && !uriList.isEmpty()) {
            GroupMemberNickManager.getInstance().notifyGroupMemberDelete(gid, uriList);
        }
    }
}
