package nd.sdp.android.im.sdk.group;

import java.util.List;

/**
 * Told when the member list of a group has been synchronised from the server.
 */
public interface IGroupMemberSynListener {
    void onGroupMemberSyn(String gid, List<GroupMember> list);
}
