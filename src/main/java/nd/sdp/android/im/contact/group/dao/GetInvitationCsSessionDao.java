/*
 * Requests the invitation session of a group. It POSTs with no body to
 * base/groups/{gid}/sessions/invitation and maps the reply to CsSession.
 */
package nd.sdp.android.im.contact.group.dao;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.sdk.group.invitation.CsSession;

/**
 * 获取邀请会话
 */
public class GetInvitationCsSessionDao extends BaseGroupDao<CsSession> {

    private String mGid;

    public GetInvitationCsSessionDao(String gid) {
        mGid = gid;
    }

    @Override
    protected String getResourceUri() {
        return new StringBuilder(GroupFactory.getBaseUrl())
                .append("/groups/")
                .append(mGid)
                .append("/sessions/invitation")
                .toString();
    }

    /**
     * Any proxy failure reaches the caller as a GroupException.
     */
    public CsSession getSession() throws GroupException {
        return post(getResourceUri(), null, null, CsSession.class);
    }
}
