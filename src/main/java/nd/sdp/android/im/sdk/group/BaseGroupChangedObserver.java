/*
 * Implements every IGroupChangedObserver callback with an empty body that ignores its arguments
 * and keeps no state, so a subclass can override only the group events it cares about.
 */
package nd.sdp.android.im.sdk.group;

import java.util.Map;

public class BaseGroupChangedObserver implements IGroupChangedObserver {

	@Override
	public void onAddGroup(Group newGroup) {

	}

	@Override
	public void onRemoveGroup(long groupId) {

	}

	@Override
	public void onGroupInitFailed(Throwable e) {

	}

	@Override
	public void onGroupListInit() {
	}

	@Override
	public void onCreateGroup(Group newGroup) {

	}

	@Override
	public void onJoinGroupAccept(Group groupInfo) {

	}

	@Override
	public void onGroupInfoChange(Group group, Map<String, Object> detail) {

	}

	@Override
	public void onGroupLevelChanged(Group group) {

	}

}
