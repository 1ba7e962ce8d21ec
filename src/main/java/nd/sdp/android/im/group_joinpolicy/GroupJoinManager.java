/*
 * Converts between the join-policy DAO models and the SDK's GroupJoinPolicy and join-result types.
 * Group ids arrive as long values and are passed to GroupJoinDaoManager as decimal strings. When
 * the server accepts a join request outright, joinGroup also fetches the full group from the
 * network and stores the group and its members locally.
 */
package nd.sdp.android.im.group_joinpolicy;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.GroupOperator;
import nd.sdp.android.im.contact.group.model.ModelGroupJoinPolicy;
import nd.sdp.android.im.contact.group.model.ModelModifyGroupJoinPolicyParam;
import nd.sdp.android.im.contact.group.model.ResultUserReqWithPolicy;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinResultType;
import nd.sdp.android.im.sdk.group.invitation.CsSession;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinPolicy;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinResult;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinResultWithPolicy;
import nd.sdp.android.im.sdk.group.verifyStrategy.IJoinPolicy;
import nd.sdp.android.im.sdk.group.verifyStrategy.JoinRequest;

public class GroupJoinManager {

    public static GroupJoinPolicy getJoinPolicy(long gid) throws Exception {

        ModelGroupJoinPolicy modelPolicy = GroupJoinDaoManager.getJoinPolicy(String.valueOf(gid));

        // A null model from the server becomes a null policy rather than an empty one.
        if(modelPolicy == null){
            return null;
        }

        GroupJoinPolicy joinPolicy = new GroupJoinPolicy();
        joinPolicy.setfromJoinPolicy(modelPolicy);
        return joinPolicy;
    }

    public static CsSession getJoinSession(String gid) throws Exception {
        return GroupJoinDaoManager.getJoinSession(gid);
    }

    public static GroupJoinPolicy modifyJoinPolicy(GroupJoinPolicy policy, long gid) throws Exception {
        // Only a policy holding exactly one entry, and that entry marked selected, is sent.
        // Anything else, including null, returns null without making a request.
        if(policy == null || policy.getJoinPolicys().size() != 1 || !policy.getJoinPolicys().get(0).isSelected()){
            return null;
        }

        ModelModifyGroupJoinPolicyParam param = new ModelModifyGroupJoinPolicyParam();
        param.setFromJoinStrategy(policy);

        // The server's updated policy is converted and returned in place of the object the caller
        // passed in.
        ModelGroupJoinPolicy modelPolicy = GroupJoinDaoManager.modifyJoinPolicy(String.valueOf(gid),param);
        GroupJoinPolicy joinPolicy = new GroupJoinPolicy();
        joinPolicy.setfromJoinPolicy(modelPolicy);
        return joinPolicy;
    }

    public static GroupJoinResult joinGroup(long groupId, JoinRequest joinRequest) throws Exception {

        ResultUserReqWithPolicy result = GroupJoinDaoManager.joinGroupRequest(String.valueOf(groupId), joinRequest);

        //如果加群成功，从网络获取群数据并保存到本地

        if(GroupJoinResultType.getGroupJoinResultByValue(result.getResult()) == GroupJoinResultType.GroupJoinAccepted) {
            GroupOperator groupOperator = GroupFactory.getGroupOperator(groupId);
            Group group = groupOperator.getGroupFromNet(groupId);
            if (group != null) {
                groupOperator.dbSaveGroupMemberList(groupId, group.getMembersAll());
                groupOperator.dbSaveGroup(group);
            }
        }

        IJoinPolicy joinPolicy = null;

        // A response without a policy leaves joinPolicy null, and an id the factory does not know
        // also yields null.
        if(result.getPolicy() != null){
            joinPolicy = JoinPolicyFactory.INSTANCE.getPolicy(result.getPolicy());
        }

        GroupJoinResultType resultType = GroupJoinResultType.getGroupJoinResultByValue(result.getResult());

        return new GroupJoinResultWithPolicy(resultType,joinPolicy);
    }

}
