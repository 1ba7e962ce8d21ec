/*
 * Requests the current user's role list from the roles/my endpoint. The short overload passes node
 * id 0 and a null biz type, so only the query string and any env flag vary. The long overload
 * writes the query by hand, puts node, biz type and environment values into a header map, and
 * sends that map under "_maf_header" only when it has entries.
 */
package com.nd.social.rbacsdk.dao;

import android.text.TextUtils;

import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.rbacsdk.RBACConfigManager;
import com.nd.social.rbacsdk.bean.RbacRoleList;
import com.nd.social.rbacsdk.common.RequireUrl;

import java.util.HashMap;
import java.util.Map;

public class RbacRoleDao extends RestDao<RbacRoleList> {

    /**
     * 获取我的角色列表
     *
     * @param needPermission 是否需要加载权限
     * @param needResource   是否需要加载资源
     * @param needAction     是否需要加载操作
     * @param serviceType    服务码
     * @param CmpId          tid,一般是公司id
     * @return RbacRoleList
     * @throws DaoException
     */
    public RbacRoleList getMyRbacRoleList(boolean needPermission, boolean needResource, boolean needAction,
                                          String serviceType, long CmpId) throws DaoException {
        // Node id 0 and null biz type mean neither the node nor the biz-type header is set.
        return getMyRbacRoleList(needPermission, needResource, needAction, serviceType, CmpId, 0, null);
    }

    /**
     * 获取我的角色列表
     *
     * @param needPermission 是否需要加载权限
     * @param needResource   是否需要加载资源
     * @param needAction     是否需要加载操作
     * @param serviceType    服务码
     * @param CmpId          tid,一般是公司id
     * @param sdpNodeId      子域Id
     * @return RbacRoleList
     * @throws DaoException
     */
    public RbacRoleList getMyRbacRoleList(boolean needPermission, boolean needResource, boolean needAction,
                                          String serviceType, long CmpId, long sdpNodeId, String bizType) throws DaoException {
        // Booleans are written as "true"/"false" and serviceType is appended without encoding.
        // Example: (true, false, false, "svc", 5) gives
        // "…roles/my?with_permission=true&with_resource=false&with_action=false&service_tenant_id=svc&cmp_id=5".
        StringBuilder sRbacRoleListUrl = new StringBuilder();
        sRbacRoleListUrl.append(getResourceUri());
        sRbacRoleListUrl.append("?with_permission=");
        sRbacRoleListUrl.append(needPermission);
        sRbacRoleListUrl.append("&with_resource=");
        sRbacRoleListUrl.append(needResource);
        sRbacRoleListUrl.append("&with_action=");
        sRbacRoleListUrl.append(needAction);
        sRbacRoleListUrl.append("&service_tenant_id=");
        sRbacRoleListUrl.append(serviceType);
        // cmp_id is sent only for values above -100, so -200 (as used by the CDN path in
        // ResourceService) omits it, while 0 or -1 still send it.
        if (CmpId > -100L) {
            sRbacRoleListUrl.append("&cmp_id=");
            sRbacRoleListUrl.append(CmpId);
        }

        Map<String, Object> params = new HashMap<>();
        Map<String, Object> header = new HashMap<>();
        // Zero or negative node ids send no node header.
        if (sdpNodeId > 0) {
            header.put("sdp-node-id", sdpNodeId);
        }
        if (!TextUtils.isEmpty(bizType)) {
            header.put("sdp-biz-type", bizType);
        }

        // The environment flag comes from RBACConfigManager and is added whenever it is non-empty.
        String env = RBACConfigManager.INSTANCE.getEnvFlag();
        if (!TextUtils.isEmpty(env)){
            header.put("env", env);
        }

        // The header map goes into params as a map here, not converted to a JSON object as in
        // ResourceListDao.
        if (!header.isEmpty()){
            params.put("_maf_header", header);
        }

        return get(sRbacRoleListUrl.toString(),
                null, RbacRoleList.class, params);
    }

    @Override
    protected String getResourceUri() {
        return RequireUrl.RBACROLE_URL;
    }
}
