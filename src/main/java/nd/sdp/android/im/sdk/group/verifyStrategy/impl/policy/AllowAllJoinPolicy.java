/*
 * A join policy of type ALLOW_ALL with no parameters; its map holds only is_selected.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy.impl.policy;

import nd.sdp.android.im.sdk.group.enumConst.JoinPolicyType;

/**
 * 允许任何人 入群规则
 *
 */
public class AllowAllJoinPolicy  extends BaseJoinPolicy{


    public AllowAllJoinPolicy(){
        super(JoinPolicyType.ALLOW_ALL);
    }



}
