/*
 * Changes a group's join policy. It sends the modification parameters through BaseGroupDao.patch
 * to /groups/{gid}/request_policy, the same resource GetJoinPolicyDao reads, and maps the reply
 * into ModelGroupJoinPolicy.
 */
package nd.sdp.android.im.group_joinpolicy.dao;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.dao.BaseGroupDao;
import nd.sdp.android.im.contact.group.model.ModelGroupJoinPolicy;
import nd.sdp.android.im.contact.group.model.ModelModifyGroupJoinPolicyParam;
import nd.sdp.android.im.group.GroupException;

public class ModifyJoinPolicyDao extends BaseGroupDao<ModelGroupJoinPolicy>{
    @Override
    protected String getResourceUri() {
        return GroupFactory.getBaseUrl();
    }

    /**
     * 修改加群策略Dao
     * @param gid 群ID
     * @param modifyParam 修改参数对象
     */
    public ModelGroupJoinPolicy patch(String gid, ModelModifyGroupJoinPolicyParam modifyParam) throws GroupException{
        return  super.patch(this.getResourceUri() + "/groups/" + gid + "/request_policy",
                modifyParam, null, ModelGroupJoinPolicy.class);
    }
}
