/*
 * Builds router-component addresses that wrap a target page, first broadcasting the target's
 * community id and name as an app event, and resolves tenant URLs by organisation id.
 */
package com.nd.edu.router.sdk.utils;

import android.text.TextUtils;

import com.nd.hy.android.configs.NewElearningConfigs;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;

/**
 * 处理路由组件
 */

public class RouterCmpUtil {

    public static final String COMMUNITY_ID = "communityId";
    public static final String COMMUNITY_NAME = "communityName";

    /**
     * 发送目标组件中的社区信息，并返回经路由组件跳转的地址
     *
     * @param targetCmp 目标组件地址
     * @return 路由组件地址
     */
    public static String getRouteCmp(String targetCmp) {

        // Router page prefix; the whole target address is URL-encoded and appended as its
        // targetCmp value.
        String cmp = "cmp://com.nd.edu.component.el-router/router?targetCmp=";

        // 获取targetCmp中的社区id和name
        PageUri pageUri = new PageUri(targetCmp);

        String communityId = pageUri.getParamHaveURLDecoder(COMMUNITY_ID);
        String communityName = pageUri.getParamHaveURLDecoder(COMMUNITY_NAME);

        // The community event is sent only when the target has a non-empty communityId; the name
        // is sent as found.
        if(!TextUtils.isEmpty(communityId)){

            MapScriptable map = new MapScriptable();
            map.put(COMMUNITY_ID, communityId);
            map.put(COMMUNITY_NAME, communityName);

            AppFactory.instance().getIApfEvent().triggerEvent(AppContextUtil.getContext(), "EVENTS_SEND_COMMUNITY_INFO", map);

        }

        // The event is triggered before the address is returned, so listeners receive it before
        // any navigation to the result.
        return cmp + UrlEncodeUtil.encode(targetCmp);
    }

    /**
     * 根据组织域id获取对应租户url
     *
     * @param scheId 组织域id
     * @return 租户url
     */
    public static String getTenantUrlWithOrgId(String scheId) {
        return NewElearningConfigs.getTenantUrlWithOrgId(scheId);
    }
}
