/*
 * Asks for a join session for one group by posting with no body to /groups/{gid}/sessions/request,
 * and returns the reply as a CsSession.
 */
package nd.sdp.android.im.group_joinpolicy.dao;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.dao.BaseGroupDao;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.sdk.group.invitation.CsSession;

public class GroupJoinSessionDao extends BaseGroupDao<CsSession>{
    /**
     * Set once by the constructor. getResourceUri rebuilds the URL from it on every call.
     */
    private String mGid;

    public GroupJoinSessionDao(String gid) {
        mGid = gid;
    }

    @Override
    protected String getResourceUri() {
        return GroupFactory.getBaseUrl() + "/groups/" + mGid + "/sessions/request";
    }

    public CsSession getSession() throws GroupException{
        return  post(this.getResourceUri(), null, null, CsSession.class);
    }
}
