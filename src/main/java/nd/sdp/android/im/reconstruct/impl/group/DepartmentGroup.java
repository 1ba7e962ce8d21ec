/*
 * Removing QUIT from this instance's default names means getGroupAction passes QUIT on to the
 * action factory instead of returning null.
 */
package nd.sdp.android.im.reconstruct.impl.group;

import nd.sdp.android.im.reconstruct.interfaces.IGroupAction;
import nd.sdp.android.im.sdk.group.Group;

/** 部门群 */
public class DepartmentGroup extends AbstractGroup {

    public DepartmentGroup(Group group) {
        super(group);
        mDefaultActions.remove(IGroupAction.GroupActionConst.QUIT);
    }
}
