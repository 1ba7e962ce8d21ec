/*
 * Group operator that sends a join request and reads the response as ResultUserReqWithPolicy,
 * turning it into a result type plus the policy the server attached.
 */
package nd.sdp.android.im.group_joinpolicy;

import nd.sdp.android.im.contact.group.GroupOperatorImpl;
import nd.sdp.android.im.contact.group.model.ResultUserReqWithPolicy;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinResultType;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinResult;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinResultWithPolicy;
import nd.sdp.android.im.sdk.group.verifyStrategy.IJoinPolicy;

public class GroupOperatorWithPolicy extends GroupOperatorImpl{

    @Override
    public GroupJoinResult userJoinGroupReq(long mGid, String reason) throws GroupException {
        // The response class argument selects the result type that carries a policy.
        ResultUserReqWithPolicy result = nGroupHttpCom.userJoinGroupReq(mGid, reason, ResultUserReqWithPolicy.class);

        IJoinPolicy joinPolicy = null;

        // When the response has no policy, or has an id the factory does not know, the result
        // carries a null policy.
        if(result.getPolicy() != null){
            joinPolicy = JoinPolicyFactory.INSTANCE.getPolicy(result.getPolicy());
        }

        GroupJoinResultType resultType = GroupJoinResultType.getGroupJoinResultByValue(result.getResult());

        return new GroupJoinResultWithPolicy(resultType,joinPolicy);
    }

}
