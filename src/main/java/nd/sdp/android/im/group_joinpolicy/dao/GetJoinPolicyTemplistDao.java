/*
 * Pages through the list of join-policy templates and maps each page into JoinPolicyTempList.
 */
package nd.sdp.android.im.group_joinpolicy.dao;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.dao.BaseGroupDao;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.sdk.group.verifyStrategy.JoinPolicyTempList;

public class GetJoinPolicyTemplistDao extends BaseGroupDao<JoinPolicyTempList>{

    @Override
    protected String getResourceUri() {
        return GroupFactory.getBaseUrl();
    }

    public JoinPolicyTempList get(int offset, int limit) throws GroupException{
        // offset and limit go straight into the $offset and $limit query parameters. For example,
        // offset 20 and limit 10 give ?$offset=20&$limit=10.
        return  super.get(this.getResourceUri() + "/request/policy_templates" +
                "?$offset=" + offset + "&$limit=" + limit,
                null, JoinPolicyTempList.class);
    }
}
