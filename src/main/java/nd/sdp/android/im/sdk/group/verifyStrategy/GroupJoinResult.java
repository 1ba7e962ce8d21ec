/*
 * Carries a join verification result type that is fixed at construction, since no setter exists.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy;

import nd.sdp.android.im.sdk.group.enumConst.GroupJoinResultType;

/**
 * 验证成功结果
 *
 */
public class GroupJoinResult {

    /** 验证结果类型 */
    private GroupJoinResultType mType;

    public GroupJoinResult(GroupJoinResultType type){
        this.mType = type;
    }

    public GroupJoinResultType getType() {
        return mType;
    }


}
