/*
 * Reads a group's join policy. It builds /groups/{gid}/request_policy on the group base URL and
 * calls BaseGroupDao.get, which maps the response into ModelGroupJoinPolicy.
 */
package nd.sdp.android.im.group_joinpolicy.dao;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.dao.BaseGroupDao;
import nd.sdp.android.im.contact.group.model.ModelGroupJoinPolicy;
import nd.sdp.android.im.group.GroupException;

public class GetJoinPolicyDao extends BaseGroupDao<ModelGroupJoinPolicy> {

    @Override
    protected String getResourceUri() {
        return GroupFactory.getBaseUrl();
    }

    /**
     * 获取群加群策略Dao
     * @param gid 群ID
     */
    public ModelGroupJoinPolicy get(String gid) throws GroupException{
        // gid is concatenated as given, so a null gid becomes the literal path segment null.
        return super.get(this.getResourceUri() + "/groups/" + gid + "/request_policy",
                null, ModelGroupJoinPolicy.class);
    }
}
