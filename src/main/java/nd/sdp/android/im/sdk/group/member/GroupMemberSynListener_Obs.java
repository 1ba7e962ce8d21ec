/*
 * Forwards each group member sync result to the shared GroupMemberNickManager, which refreshes
 * cached nicks and notifies nick listeners for that group.
 */
package nd.sdp.android.im.sdk.group.member;

import java.util.List;

import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.IGroupMemberSynListener;

/**
 * 群成员Rsp监听
 *
 */
public class GroupMemberSynListener_Obs implements IGroupMemberSynListener {
    @Override
    public void onGroupMemberSyn(String gid, List<GroupMember> list) {
        GroupMemberNickManager.getInstance().notifyGroupMemberUpdate(gid, list);
    }
}
