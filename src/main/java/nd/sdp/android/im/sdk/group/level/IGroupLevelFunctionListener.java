package nd.sdp.android.im.sdk.group.level;

import nd.sdp.android.im.sdk.group.Group;

/**
 * Told when a group's level changes and when the group level function is switched on or off.
 */
public interface IGroupLevelFunctionListener {
    void onGroupLevelChanged(Group group);

    void onLevelFunctionChanged(boolean isOpen);
}
