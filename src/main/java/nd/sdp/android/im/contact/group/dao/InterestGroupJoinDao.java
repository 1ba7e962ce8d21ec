/*
 * Submits a request to join a recommended group. It POSTs the caller's object to the
 * recommendation base URL plus /groups/{gid}/actions/join and returns the raw response text.
 */
package nd.sdp.android.im.contact.group.dao;

import nd.sdp.android.im.contact.group.model.InterestGroupJoinRequest;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.reconstruct.GroupDaoConfig;

/**
 * IM推荐群申请加入群
 */
public class InterestGroupJoinDao extends BaseGroupDao<InterestGroupJoinRequest> {

    /**
     * 群ID
     */
    private String mGid;

    /**
     * 构造器
     */
    public InterestGroupJoinDao(String gid) {
        this.mGid = gid;
    }

    @Override
    protected String getResourceUri() {
        // replace substitutes every "_gid_" in the whole string, including the base URL.
        return (GroupDaoConfig.getGroupRecommendUrl()
                + "/groups/_gid_/actions/join")
                .replace("_gid_", mGid);
    }

    public String post(Object object) throws GroupException {
        return super.post(getResourceUri(), object, null, String.class);
    }
}
