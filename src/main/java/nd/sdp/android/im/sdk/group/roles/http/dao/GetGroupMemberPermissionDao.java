/*
 * Fetches one member's permission data in a group through the shared group DAO's GET helper,
 * building the path from the resource URI, group id and member uid, and mapping the reply onto
 * MemberPermissionInfo.
 */
package nd.sdp.android.im.sdk.group.roles.http.dao;

import nd.sdp.android.im.contact.group.dao.BaseGroupDao;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.sdk.group.roles.http.MemberPermissionInfo;

public class GetGroupMemberPermissionDao extends BaseGroupDao<MemberPermissionInfo> {

    public MemberPermissionInfo get(String groupId, String uid)throws GroupException {
        return get(new StringBuilder(getResourceUri())
                        .append("/groups/")
                        .append(groupId)
                        .append("/members/")
                        .append(uid)
                        .append("/permisions")
                        .toString(),
                null, MemberPermissionInfo.class);
    }
}
