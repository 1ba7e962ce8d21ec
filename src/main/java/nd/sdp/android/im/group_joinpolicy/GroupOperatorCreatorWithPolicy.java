/*
 * Chooses the policy-aware group operator for groups whose tag enables the join-policy business,
 * and returns null otherwise.
 */
package nd.sdp.android.im.group_joinpolicy;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.contact.group.GroupOperator;
import nd.sdp.android.im.contact.group.IGroupOperatorCreator;
import nd.sdp.android.im.sdk.group.Group;

public class GroupOperatorCreatorWithPolicy implements IGroupOperatorCreator {

    /**
     * The same operator instance is returned for every qualifying group.
     */
    private GroupOperatorWithPolicy mGroupOperatorWithPolicy = new GroupOperatorWithPolicy();

    /**
     * 根据群返回对应的GroupOperator，群未开启入群策略业务时返回null
     */
    @Override
    public GroupOperator create(Group group) {
        // A null group is treated like a group without the business.
        if(group != null) {
            if (GroupCore.isBusinessValid(group.getTag(), GroupJoinPolicyConst.BIZ_CODE)) {
                return mGroupOperatorWithPolicy;
            }
        }
        return null;
    }

}
