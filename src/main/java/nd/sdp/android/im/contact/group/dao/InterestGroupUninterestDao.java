/*
 * Marks a recommended group as not interesting. It POSTs the caller's object to the recommendation
 * base URL plus /groups/{gid}/actions/uninterest and returns the response as a String.
 */
package nd.sdp.android.im.contact.group.dao;

import nd.sdp.android.im.contact.group.model.InterestGroupUninterestRequest;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.reconstruct.GroupDaoConfig;

/**
 * IM推荐群不感兴趣群信息接口
 */
public class InterestGroupUninterestDao extends BaseGroupDao<InterestGroupUninterestRequest> {

    /**
     * 群ID
     */
    private long mGid;

    /**
     * 构造器
     */
    public InterestGroupUninterestDao(long gid) {
        this.mGid = gid;
    }

    public String post(Object object) throws GroupException {
        return super.post(getResourceUri(), object, null, String.class);
    }

    @Override
    protected String getResourceUri() {
        // The numeric id is turned into text with String.valueOf, so gid 1001 yields
        // "/groups/1001/actions/uninterest".
        return (GroupDaoConfig.getGroupRecommendUrl()
                + "/groups/_gid_/actions/uninterest")
                .replace("_gid_", String.valueOf(mGid));
    }
}
