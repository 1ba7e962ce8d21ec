/*
 * Submits a join application for the group fixed at construction. It posts a JoinRequest to
 * /groups/{gid}/requests and maps the reply into ResultUserReqWithPolicy. This is the same path
 * JoinPolicyHttpCom.userJoinGroupReq uses, but it sends a full JoinRequest instead of only a note.
 */
package nd.sdp.android.im.group_joinpolicy.dao;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.dao.BaseGroupDao;
import nd.sdp.android.im.contact.group.model.ResultUserReqWithPolicy;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.sdk.group.verifyStrategy.JoinRequest;

public class JoinRequestDao extends BaseGroupDao<ResultUserReqWithPolicy>{
    /**
     * Set by the constructor and read by getResourceUri each time a URL is built.
     */
    private String mGid;

    public JoinRequestDao(String gid) {
        mGid = gid;
    }

    @Override
    protected String getResourceUri() {
        return GroupFactory.getBaseUrl() + "/groups/" + mGid + "/requests";
    }

    /**
     * 加群申请Dao
     * @param joinRequest 加群申请底层数据
     * @return  申请加群结果[将等待审核/已经是群成员队]
     */
    public ResultUserReqWithPolicy post(JoinRequest joinRequest) throws GroupException{
        return post(getResourceUri(), joinRequest, null,
                ResultUserReqWithPolicy.class);
    }
}
