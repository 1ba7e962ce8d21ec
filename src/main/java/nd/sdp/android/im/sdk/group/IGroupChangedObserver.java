package nd.sdp.android.im.sdk.group;

import java.util.Map;

/**
 * Told of changes to the user's groups: joined, left, made, their info or level changed, and the
 * group list loaded (or failing to load).
 */
public interface IGroupChangedObserver {
    void onAddGroup(Group newGroup);

    void onRemoveGroup(long groupId);

    void onGroupInitFailed(Throwable e);

    void onGroupListInit();

    void onCreateGroup(Group newGroup);

    void onJoinGroupAccept(Group group);

    void onGroupInfoChange(Group group, Map<String, Object> groupExtInfo);

    void onGroupLevelChanged(Group group);
}
