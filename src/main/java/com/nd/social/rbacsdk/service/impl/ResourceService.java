/*
 * Chooses how to load the user's resource list. When RBACConfigManager enables CDN for the node
 * and biz type, it fetches the role list, downloads each role's JSON from the CDN, and merges the
 * results by service tenant id and resource code. Any exception on that path falls back to
 * ResourceListDao, which is also used directly when CDN is off.
 */
package com.nd.social.rbacsdk.service.impl;

import android.util.Log;

import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.rbacsdk.RBACConfigManager;
import com.nd.social.rbacsdk.bean.RbacRoleInfo;
import com.nd.social.rbacsdk.bean.RbacRoleList;
import com.nd.social.rbacsdk.bean.ResourceInfo;
import com.nd.social.rbacsdk.bean.ResourceList;
import com.nd.social.rbacsdk.bean.ResourceListItem;
import com.nd.social.rbacsdk.dao.GetResourcesListFromCdnDao;
import com.nd.social.rbacsdk.dao.RbacRoleDao;
import com.nd.social.rbacsdk.dao.ResourceListDao;
import com.nd.social.rbacsdk.service.IResourceService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResourceService implements IResourceService {

    private static final String TAG =  ResourceService.class.getSimpleName();

    @Override
    public ResourceListDao getResourceListDao(long version) {
        return new ResourceListDao(version);
    }

    @Override
    public ResourceList getResourceList(long version, long sdpNodeId, String sdpBizType, boolean isForceUpdate) throws DaoException{
        Log.d(TAG, "调用getResourceList");
        if (RBACConfigManager.INSTANCE.enableCdn(sdpNodeId, sdpBizType)){
            Log.d(TAG, "开启cdn缓存");
            try {
                // Any exception, whether a DaoException or a runtime error, switches to the API
                // path, so one failing role file discards the whole CDN result.
                return getResourceListFromCdn(sdpNodeId, sdpBizType);
            } catch (Exception e){
                //cdn获取失败时走非cdn的接口
                e.printStackTrace();
                return new ResourceListDao(version).getResourceList(sdpNodeId, sdpBizType, isForceUpdate);

            }
        } else {

            Log.d(TAG, "未开启cdn缓存， 按照原逻辑调用");


            return new ResourceListDao(version).getResourceList(sdpNodeId, sdpBizType, isForceUpdate);
        }
    }

    /**
     * 从cdn中获取对应子域、业务的鉴权码信息
     */
    public ResourceList getResourceListFromCdn(long sdpNode, String bizType) throws DaoException {
        //获取我的角色列表
        RbacRoleDao dao = new RbacRoleDao();
        // No permissions, resources or actions are requested. -200 drops cmp_id, node 0 skips the
        // node header, and the empty biz type skips the biz-type header.
        RbacRoleList rbacRoleList = dao.getMyRbacRoleList(false, false, false,
                "", -200L, 0, "");



        // No roles returns an empty list with a non-null items list rather than falling back to
        // the API.
        if (rbacRoleList == null || CollectionUtils.isEmpty(rbacRoleList.getRoleList())) {
            Log.d(TAG, "角色列表为空，返回空的信息");
            ResourceList resourceList = new ResourceList();
            resourceList.setItems(new ArrayList<>());
            return resourceList;
        }
        //将鉴权码信息按照服务租户id分开
        Map<String, Map<String, ResourceInfo>> roleMap = new HashMap<>();
        // Used for roles whose tenant is 0 or negative.
        String defaultTid = RBACConfigManager.INSTANCE.getTidFromConfigs(sdpNode, bizType);
        for (RbacRoleInfo role : rbacRoleList.getRoleList()) {
            String tid;
            if (role.getTenant() > 0){
                tid = String.valueOf(role.getTenant());
            } else {
                tid = defaultTid;
            }
            //拼接url
            String url ="/cdn_roles/" + tid + "/app/" + role.getId() + "_role.json";

            //获取拼接的url
            String urlCall = RBACConfigManager.INSTANCE.getAppendCdnUrlFunc().call(url);


            // One request per role. A thrown DaoException leaves this method and triggers the
            // fallback in getResourceList.
            List<ResourceListItem> itemList = getOneRoleResourceListFromCdn(urlCall);

            // Roles with no items add nothing.
            if (CollectionUtils.isEmpty(itemList)){
                continue;
            }

            for (ResourceListItem item : itemList) {
                String serviceTenantId = item.getServiceTenantId();
                // Reuses the map already built for this tenant so that items from several roles
                // merge. Example: role A gives s1 with codes x and y, role B gives s1 with y and
                // z, and the result is one s1 entry with x, y and z.
                Map<String, ResourceInfo> map = roleMap.get(serviceTenantId);
                if (map == null) {
                    map = new HashMap<>();
                }
                // An item with no resource infos still creates an entry for its tenant, which ends
                // up with an empty list.
                if (!CollectionUtils.isEmpty(item.getResourceInfoList())) {
                    for (ResourceInfo info : item.getResourceInfoList()) {
                        map.put(info.getCode(), info);
                    }
                }

                roleMap.put(item.getServiceTenantId(), map);
            }
        }

        ResourceList resourceList = new ResourceList();
        List<ResourceListItem> items = new ArrayList<>();
        resourceList.setItems(items);

        //开始合并
        for (Map.Entry<String, Map<String, ResourceInfo>> entry : roleMap.entrySet()) {

            ResourceListItem item = new ResourceListItem();
            item.setServiceTenantId(entry.getKey());
            // Entry order follows HashMap iteration, so neither tenant nor code order is fixed.
            ArrayList<ResourceInfo> list = new ArrayList<>(entry.getValue().values());
            item.setResourceInfoList(list);
            items.add(item);
        }
        Log.d(TAG, "item size = " + items.size());
        //打印日志
        try {
            // Same guarded logging as ResourceListDao; errors here are logged and the merged list
            // is still returned.
            for (ResourceListItem item : items) {
                Log.d(TAG, "ResourceListItem：");
                Log.d(TAG, "ResourceInfo size = " + item.getResourceInfoList().size());
                for (ResourceInfo info : item.getResourceInfoList()) {
                    Log.d(TAG, JsonUtils.obj2json(info));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.w(TAG, "数据解析失败");
        }
        return resourceList;
    }


    /**
     * Each call builds a new DAO bound to the given URL.
     */
    private List<ResourceListItem> getOneRoleResourceListFromCdn(String url) throws DaoException{
        return new GetResourcesListFromCdnDao(url).getResourceList();
    }

}
