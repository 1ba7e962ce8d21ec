/*
 * Builds the per-group grade URI from the inherited resource URI and a group id, then has the
 * inherited get map the reply to one GroupLevelSetting.
 */
package nd.sdp.android.im.sdk.group.level.http;

import nd.sdp.android.im.contact.group.dao.BaseGroupDao;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.sdk.group.level.http.bean.GroupLevelSetting;

public class GetSingleGroupLevelInfoDao extends BaseGroupDao<GroupLevelSetting> {
	public GroupLevelSetting get(Long groupId)
            throws GroupException {

        StringBuilder sb = new StringBuilder(this.getResourceUri());
        // A null groupId throws NullPointerException here, before the inherited get is called.
        sb.append("/grade/groups/").append(groupId.toString());
        return this.get(sb.toString(), null, GroupLevelSetting.class);
    }
}
