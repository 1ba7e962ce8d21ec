/*
 * Builds the grade settings URI from the inherited resource URI plus an expired flag, then has the
 * inherited get map the reply to a GroupLevelInfoList.
 */
package nd.sdp.android.im.sdk.group.level.http;

import nd.sdp.android.im.contact.group.dao.BaseGroupDao;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.sdk.group.level.http.bean.GroupLevelInfoList;

public class GetGroupLevelInfoDao extends BaseGroupDao<GroupLevelInfoList> {
	public GroupLevelInfoList get(boolean expires)
            throws GroupException {

        StringBuilder sb = new StringBuilder(this.getResourceUri());
        sb.append("/grade/settings");
        // The flag is always sent: false gives ?expired=false rather than leaving the parameter
        // out.
        if (expires) {
            sb.append("?expired=true");
        } else {
            sb.append("?expired=false");
        }
        return this.get(sb.toString(), null, GroupLevelInfoList.class);
    }
}
