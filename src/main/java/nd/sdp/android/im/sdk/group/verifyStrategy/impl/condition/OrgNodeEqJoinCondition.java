/*
 * A join condition of type ORGNODE_EQ whose one parameter is a ParamDepartment, handled through
 * the base class param loop.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy.impl.condition;

import nd.sdp.android.im.sdk.group.enumConst.JoinConditionType;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.impl.ParamDepartment;

/**
 * 申请加群 已满足条件-----部门相同：满足
 *
 */
public class OrgNodeEqJoinCondition extends BaseJoinCondition {

    public OrgNodeEqJoinCondition(){
        super(JoinConditionType.ORGNODE_EQ);

        ParamDepartment paramDepartment = new ParamDepartment();
        mParams.add(paramDepartment);
    }
}
