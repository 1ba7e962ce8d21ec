/*
 * Pages through role templates via the shared group DAO's GET helper.
 */
package nd.sdp.android.im.sdk.group.roles.http.dao;

import nd.sdp.android.im.contact.group.dao.BaseGroupDao;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.sdk.group.roles.http.RoleTemplatesList;

/**
 * 获取角色模版列表（获取角色列表）
 */
public class GetRolesTemplatesDao extends BaseGroupDao<RoleTemplatesList> {

    /**
     * offset and limit are appended unchecked as $offset and $limit; get(20, 10) requests
     * .../role_templates?$offset=20&$limit=10 and maps the reply to RoleTemplatesList.
     */
    public RoleTemplatesList get(int offset, int limit)throws GroupException {
        return get(new StringBuilder(getResourceUri())
                        .append("/role_templates")
                        .append("?$offset=").append(offset)
                        .append("&$limit=").append(limit)
                        .toString(),
                null, RoleTemplatesList.class);
    }
}
