package nd.sdp.android.im.reconstruct.interfaces;

import nd.sdp.android.im.reconstruct.impl.group.GroupData;
import nd.sdp.android.im.reconstruct.impl.group.GroupMembers;

/**
 * A group as the group business sees it: its actions, data and members.
 */
public interface IGroup {
    IGroupAction getGroupAction(String action);

    GroupData getGroupData();

    GroupMembers getGroupMembers();
}
