/*
 * Implements every IGroupChangedObserver callback with an empty body, exactly like
 * BaseGroupChangedObserver, so a listener subclass overrides only the group events it handles and
 * ignores the rest.
 */
package nd.sdp.android.im.sdk.group;

import java.util.Map;

/**
 * 
 * @see IGroupChangedObserver
 */
public class GroupChangeObserverAdapter implements IGroupChangedObserver {
	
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
	public void onJoinGroupAccept(Group message) {

	}

	@Override
	public void onGroupInfoChange(Group group, Map<String ,Object> groupExtInfo) {

	}

	@Override
	public void onGroupLevelChanged(Group group) {

	}

}
