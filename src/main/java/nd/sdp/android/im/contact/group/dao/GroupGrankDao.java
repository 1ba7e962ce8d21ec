/*
 * Sends a group invitation for one group id. The constructor bundles the id list and type list
 * into a Grank once. post then sends that object to base/groups/{gid}/invitation.
 */
package nd.sdp.android.im.contact.group.dao;

import java.util.List;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.sdk.group.grank.Grank;

/**
 * 群等级DAO
 */
public class GroupGrankDao extends BaseGroupDao<Grank> {
    private long mGroupId;

    private Grank mGrankInfo;

    /**
     * 构造
     *
     * @param grankIds  邀请id集合
     * @param grankType 类型集合
     * @param gid       群ID
     */
    public GroupGrankDao(List<String> grankIds, List<Integer> grankType, long gid) {
        this.mGroupId = gid;
        this.mGrankInfo = new Grank(grankIds, grankType);
    }

    @Override
    protected String getResourceUri() {
        return new StringBuilder(GroupFactory.getBaseUrl())
                .append("/groups/")
                .append(mGroupId)
                .append("/invitation")
                .toString();
    }

    /**
     * post方法
     */
    public void post() {
        // The String response is discarded. A GroupException is only printed, so the caller gets
        // no result and no sign of failure.
        try {
            String uri = getResourceUri();
            post(uri, mGrankInfo, null, String.class);
        } catch (GroupException e) {
            e.printStackTrace();
        }
    }
}
