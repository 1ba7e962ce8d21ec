/*
 * Static facade over the join-policy DAOs: each method creates a new DAO, makes one call and
 * returns its result, letting GroupException propagate. No state is kept, so no DAO is reused
 * between calls. Group-scoped calls pass the group id as a string, either as a method argument or
 * as a constructor argument, depending on the DAO.
 */
package nd.sdp.android.im.group_joinpolicy;

import com.nd.smartcan.content.base.authorize.TokenInfo;

import nd.sdp.android.im.contact.group.model.JoinOrder;
import nd.sdp.android.im.contact.group.model.ModelGroupJoinPolicy;
import nd.sdp.android.im.contact.group.model.ModelModifyGroupJoinPolicyParam;
import nd.sdp.android.im.contact.group.model.ResultUserReqWithPolicy;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.group_joinpolicy.dao.GetJoinPolicyDao;
import nd.sdp.android.im.group_joinpolicy.dao.GetJoinPolicyTempDao;
import nd.sdp.android.im.group_joinpolicy.dao.GetJoinPolicyTemplistDao;
import nd.sdp.android.im.group_joinpolicy.dao.GroupJoinSessionDao;
import nd.sdp.android.im.group_joinpolicy.dao.GroupJoinTokenDao;
import nd.sdp.android.im.group_joinpolicy.dao.JoinRequestDao;
import nd.sdp.android.im.group_joinpolicy.dao.ModifyJoinPolicyDao;
import nd.sdp.android.im.group_joinpolicy.dao.PostJoinOrderDao;
import nd.sdp.android.im.sdk.group.invitation.CsSession;
import nd.sdp.android.im.sdk.group.verifyStrategy.JoinOrderInfo;
import nd.sdp.android.im.sdk.group.verifyStrategy.JoinPolicyTempList;
import nd.sdp.android.im.sdk.group.verifyStrategy.JoinRequest;

public class GroupJoinDaoManager {

    /**
     * 获取入群策略模板列表
     */
    public static JoinPolicyTempList getJoinPolicyTemplist(int start, int limit) throws GroupException {
        // start and limit are passed through unchanged as the paging window of the template list.
        return new GetJoinPolicyTemplistDao().get(start,limit);
    }

    /**
     * 获取入群策略模板
     */
    public static ModelGroupJoinPolicy getJoinPolicyTemp(String tempid) throws GroupException {
        return new GetJoinPolicyTempDao().get(tempid);
    }

    public static String getJoinPolicyTempInString(String tempid) throws GroupException {
        // Same lookup as getJoinPolicyTemp, but returns the DAO's string form instead of a parsed
        // model.
        return new GetJoinPolicyTempDao().getInString(tempid);
    }

    /**
     * 获取群策略
     */
    public static ModelGroupJoinPolicy getJoinPolicy(String gid) throws GroupException {
        return new GetJoinPolicyDao().get(gid);
    }

    /**
     * 修改群策略
     */
    public static ModelGroupJoinPolicy modifyJoinPolicy(String gid, ModelModifyGroupJoinPolicyParam param) throws GroupException {
        // Sends param as a patch for group gid and returns whatever policy model the DAO gives
        // back.
        return new ModifyJoinPolicyDao().patch(gid,param);
    }

    /**
     * 下单
     */
    public static JoinOrderInfo joinOrder(String gid, JoinOrder param) throws GroupException {
        return new PostJoinOrderDao().post(gid,param);
    }

    public static CsSession getJoinSession(String gid) throws GroupException {
        // Unlike most DAOs here, this one is bound to the group id when it is constructed.
        return new GroupJoinSessionDao(gid).getSession();
    }

    public static ResultUserReqWithPolicy joinGroupRequest(String groupId, JoinRequest joinRequest) throws GroupException {
        return new JoinRequestDao(groupId).post(joinRequest);
    }

    public static TokenInfo getToken(String gid, String oid, String sessionId) throws GroupException {
        // The three ids are passed as given in a single post, and the result is a TokenInfo.
        return new GroupJoinTokenDao().post(gid, oid, sessionId);
    }
    
}
