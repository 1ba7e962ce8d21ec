/*
 * Fetches a single join-policy template by its id from /request/policy_templates/{tempId}. get
 * maps the result into ModelGroupJoinPolicy, and getInString returns it as a String.
 */
package nd.sdp.android.im.group_joinpolicy.dao;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.dao.BaseGroupDao;
import nd.sdp.android.im.contact.group.model.ModelGroupJoinPolicy;
import nd.sdp.android.im.group.GroupException;

public class GetJoinPolicyTempDao extends BaseGroupDao<ModelGroupJoinPolicy>{

    @Override
    protected String getResourceUri() {
        return GroupFactory.getBaseUrl();
    }

    public ModelGroupJoinPolicy get(String tempId) throws GroupException{
        // Both methods build the identical URL and differ only in the target class passed to
        // BaseGroupDao.get.
        return super.get(this.getResourceUri() + "/request/policy_templates" + "/" + tempId,
                null, ModelGroupJoinPolicy.class);
    }

    /**
     * This is the same request as get, but it passes String.class as the result type.
     */
    public String getInString(String tempId) throws GroupException{
        return super.get(this.getResourceUri() + "/request/policy_templates" + "/" + tempId,
                null, String.class);
    }
}
