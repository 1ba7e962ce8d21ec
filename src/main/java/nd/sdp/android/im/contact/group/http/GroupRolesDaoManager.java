/*
 * Static entry points for group role data. One fetches a page of role templates and the other
 * fetches the role list of a single group. Each call builds a fresh dao and returns its result
 * directly, so GroupException from the request reaches the caller.
 */
package nd.sdp.android.im.contact.group.http;

import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.sdk.group.roles.http.GroupRoleList;
import nd.sdp.android.im.sdk.group.roles.http.RoleTemplatesList;
import nd.sdp.android.im.sdk.group.roles.http.dao.GetGroupRolesDao;
import nd.sdp.android.im.sdk.group.roles.http.dao.GetRolesTemplatesDao;

/**
 * 获取群角色相关的Dao，目前包括获取模板，获取群的角色列表
 *
 */

public class GroupRolesDaoManager {

    /**
     * 获取角色模板
     * @param offset 过滤参数
     * @param limit 过滤参数
     * @return 角色模板列表
     * @throws GroupException
     */
    public static RoleTemplatesList getGroupRoleTemplatesList(int offset, int limit) throws GroupException {
		return new GetRolesTemplatesDao().get(offset,limit);
	}

    /**
     * 获取群角色/权限
     * @param gid 群id
     * @return 群的角色列表
     * @throws GroupException
     */
    public static GroupRoleList getGroupRoleList(long gid) throws GroupException{
        // A gid of zero or below is rejected with IllegalArgumentException before any dao is
        // created, so no request goes out for it.
        if(gid <= 0)
            throw new IllegalArgumentException("getGroupRoleList can not work with gid less then 0");
        // The dao takes the id as text, built by string concatenation, so gid 1024 is sent as
        // "1024".
        return new GetGroupRolesDao().get("" + gid);
    }
}
