package nd.sdp.android.im.sdk.group;

import java.util.List;

/**
 * Told when members of a group are added or changed, and when some are deleted.
 */
public interface IGroupMemberChangeListener {
    void onGroupMemberChange(String gid, List<GroupMember> groupMemberList);

    void onGroupMemberDelete(String gid, List<String> uriList);
}
