/*
 * Places a join order for a group. It posts a JoinOrder to /groups/{gid}/request_orders and maps
 * the reply into JoinOrderInfo.
 */
package nd.sdp.android.im.group_joinpolicy.dao;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.dao.BaseGroupDao;
import nd.sdp.android.im.contact.group.model.JoinOrder;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.sdk.group.verifyStrategy.JoinOrderInfo;

public class PostJoinOrderDao extends BaseGroupDao<JoinOrderInfo>{
    @Override
    protected String getResourceUri() {
        return GroupFactory.getBaseUrl();
    }

    public JoinOrderInfo post(String gid, JoinOrder joinOrder) throws GroupException{
        return super.post(this.getResourceUri() + "/groups/" + gid + "/request_orders",
                joinOrder, null, JoinOrderInfo.class);
    }
}
