/*
 * Wraps an SDK Group as a group model and decides, per action name, whether the action is a
 * default one (getGroupAction returns null) or an extension resolved through GroupActionFactory.
 * The constructor builds GroupData and GroupMembers over the same Group, so all three views read
 * one shared object. Subclasses may edit mDefaultActions in their own constructors after super
 * returns.
 */
package nd.sdp.android.im.reconstruct.impl.group;

import java.io.Serializable;
import java.util.List;

import nd.sdp.android.im.reconstruct.GroupActionFactory;
import nd.sdp.android.im.reconstruct.impl.action.DefaultGroupActionList;
import nd.sdp.android.im.reconstruct.interfaces.IGroup;
import nd.sdp.android.im.reconstruct.interfaces.IGroupAction;
import nd.sdp.android.im.sdk.group.Group;

/**
 * 组扩展模型
 */

public abstract class AbstractGroup implements IGroup, Serializable {

    /**
     * Each instance gets its own list, so a subclass removing a name here changes only that
     * group's routing.
     */
    protected final List<String> mDefaultActions = new DefaultGroupActionList();

    private final GroupMembers mGroupMembers;

    private final GroupData mGroupData;

    protected Group mGroup;

    public AbstractGroup(Group group) {
        mGroup = group;
        mGroupData = new GroupData(group);
        mGroupMembers = new GroupMembers(group);
    }

    @Override
    public IGroupAction getGroupAction(String action) {
        // 是默认行为,交给IM SDK处理
        if (mDefaultActions.contains(action)) {
            return null;
        }
        // 是扩展行为,交由扩展行为工厂处理
        else {
            return GroupActionFactory.getGroupAction(mGroup, action);
        }
    }

    @Override
    public GroupData getGroupData() {
        return mGroupData;
    }

    @Override
    public GroupMembers getGroupMembers() {
        return mGroupMembers;
    }
}
