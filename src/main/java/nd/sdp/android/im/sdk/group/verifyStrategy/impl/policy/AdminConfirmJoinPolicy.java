/*
 * A join policy of type ADMIN_CONFIRM with no parameters, so toParam yields only is_selected.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy.impl.policy;

import nd.sdp.android.im.sdk.group.enumConst.JoinPolicyType;

/**
 * 需要管理员确认 入群规则
 */
public class AdminConfirmJoinPolicy  extends BaseJoinPolicy{


    public AdminConfirmJoinPolicy(){
        super(JoinPolicyType.ADMIN_CONFIRM);

    }



}
