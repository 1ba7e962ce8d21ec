/*
 * Reads the role list of a single group by issuing a GET on that group's roles path under the
 * resource URI, with no extra parameters, and mapping the reply to GroupRoleList.
 */
package nd.sdp.android.im.sdk.group.roles.http.dao;

import nd.sdp.android.im.contact.group.dao.BaseGroupDao;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.sdk.group.roles.http.GroupRoleList;

/**
 * 查询某一个group的角色数据
 */
public class GetGroupRolesDao extends BaseGroupDao<GroupRoleList> {
    public GroupRoleList get(String gid)throws GroupException {
        return get(new StringBuilder(getResourceUri())
                        .append("/groups/")
                        .append(gid)
                        .append("/roles")
                        .toString(),
                null, GroupRoleList.class);
    }
}
