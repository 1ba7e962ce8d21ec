/*
 * A join policy of type REFUSE_ALL with no parameters, so only is_selected is mapped.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy.impl.policy;

import nd.sdp.android.im.sdk.group.enumConst.JoinPolicyType;

/**
 * 拒绝所有人 入群规则
 *
 */
public class RefuseAllJoinPolicy extends BaseJoinPolicy {
    public RefuseAllJoinPolicy(){
        super(JoinPolicyType.REFUSE_ALL);
    }

}
