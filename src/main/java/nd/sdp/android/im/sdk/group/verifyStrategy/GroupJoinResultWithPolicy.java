/*
 * Adds to the join result the policy it belongs to; unlike the type, this policy can be replaced
 * later through setPolicy.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy;

import nd.sdp.android.im.sdk.group.enumConst.GroupJoinResultType;

/**
 * 验证成功结果
 *
 */
public class GroupJoinResultWithPolicy extends GroupJoinResult{

    /** 验证结果对应的策略 */
    private IJoinPolicy mPolicy;

    public GroupJoinResultWithPolicy(GroupJoinResultType type, IJoinPolicy policy){
        super(type);
        this.mPolicy = policy;
    }

    public void setPolicy(IJoinPolicy policy) {
        this.mPolicy = policy;
    }

    public IJoinPolicy getPolicy() {
        return mPolicy;
    }
}
