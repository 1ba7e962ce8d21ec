/*
 * REST access object whose resource is the cs_sessions collection of one conference, read into a
 * CNFSession.
 */
package nd.sdp.android.im.core.im.dao;

import com.nd.smartcan.frame.dao.RestDao;

import nd.sdp.android.im.core.im.bean.CNFSession;
import nd.sdp.android.im.sdk.EnvironmentConfig;

public class GetCNFSessionDao extends RestDao<CNFSession> {
    private String mMeetingId;

    public GetCNFSessionDao(String meetingId) {
        mMeetingId = meetingId;
    }
    @Override
    protected String getResourceUri() {
        // Example: meeting id "m1" gives the meeting base URL + "/api/conferences/m1/cs_sessions".
        return EnvironmentConfig.getMeetingUrl() + "/api/conferences/" + mMeetingId + "/cs_sessions";
    }
}
