/*
 * Holds process-wide RBAC settings in the single enum constant: the service base URL, an
 * environment flag, a CDN URL transform function, and configuration fetched per node and business
 * type. setConfig should run before any fetch, because it binds the slash-terminated base URL as
 * the global argument that the configs request template expands. Fetched configurations are
 * cached, and both the CDN flag and the tenant id lookup read through that cache.
 */
package com.nd.social.rbacsdk;

import android.text.TextUtils;
import android.util.Log;

import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.social.rbacsdk.bean.RbacConfigInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import rx.functions.Func1;

/**
 * 配置管理器
 *
 */
public enum RBACConfigManager {
    INSTANCE;
    private static final String TAG = RBACConfigManager.class.getSimpleName();
    /**
     * 权限 service 信息
     */
    private String mBaseUrl;
    private String mEnvFlag;

    /**
     * Null means unresolved; the first enableCdn call fills it, and later calls reuse it whatever
     * node or biz type they pass.
     */
    private Boolean enableCdn = null;
    //urlAppend的处理函数
    private Func1<String, String> appendCdnUrlFunc;

    private Map<String, RbacConfigInfo> rbacConfigInfoCache = new HashMap<>();

    /**
     * RBAC SDK对外配置入口
     *
     * @param rbacBaseUrl 权限url
     *
     */
    public void setConfig(String rbacBaseUrl) {
        mBaseUrl = rbacBaseUrl;
        try {
            // getBaseUrl throws on an empty URL; catching it lets setConfig return after only
            // logging.
            ClientResource.bindGlobalArgument("rbac_baseURL", getBaseUrl());
        } catch (IllegalArgumentException illEx) {
            // 忽略 IllegalArgumentException
            Logger.e("RBACConfigManager", illEx.getMessage());
        }
    }

    public void setEnvFlag(String envFlag) {
        mEnvFlag = envFlag;
    }

    public String getEnvFlag() {
        return mEnvFlag;
    }

    public String getBaseUrl() {
        if (TextUtils.isEmpty(mBaseUrl)) {
            throw new IllegalArgumentException("RBA环境未配置");
        }
        // Appends one trailing slash, e.g. a base ending in rbac becomes rbac/, so the template
        // expands to rbac/configs.
        if (!TextUtils.isEmpty(mBaseUrl) && !mBaseUrl.endsWith("/")) {
            mBaseUrl += "/";
        }
        return mBaseUrl;
    }

    public Func1<String, String> getAppendCdnUrlFunc() {
        return appendCdnUrlFunc;
    }

    public void setAppendCdnUrlFunc(Func1<String, String> appendCdnUrlFunc) {
        this.appendCdnUrlFunc = appendCdnUrlFunc;
    }

    public boolean enableCdn(long nodeId, String bizType) {

        if (enableCdn == null) {
            try {
                enableCdn = getRbacConfigInfo(nodeId, bizType).isEnableCdnRole();
            } catch (ResourceException e) {
                e.printStackTrace();
                // A failed fetch is stored as false, so CDN stays off for the rest of the process.
                enableCdn = false;
            }
        }
        return enableCdn;
    }

    public String getTidFromConfigs(long nodeId, String bizType) {
        String tid = null;
        try {
            // An unconfigured base URL or a failed request leaves tid null.
            tid = getRbacConfigInfo(nodeId, bizType).getId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tid;
    }
    private RbacConfigInfo getRbacConfigInfo(long nodeId, String bizType) throws ResourceException {
        RbacConfigInfo configInfo = rbacConfigInfoCache.get(nodeId + bizType);
        if (configInfo != null) {
            return configInfo;
        }
        ClientResource clientResource = new ClientResource("${rbac_baseURL}configs");
        // Node id zero or below, or an empty biz type, sends no header for that value.
        if (nodeId > 0) {
            clientResource.addHeader("sdp-node-id", String.valueOf(nodeId));
        }
        if (!TextUtils.isEmpty(bizType)) {
            clientResource.addHeader("sdp-biz-type", bizType);
        }
        configInfo = clientResource.get(RbacConfigInfo.class);
        // The cache key is node id joined to biz type, e.g. 12 and news give 12news; a request
        // that throws never reaches this put, so the next call fetches again.
        rbacConfigInfoCache.put(nodeId + bizType, configInfo);
        try {
            Log.d(TAG, JsonUtils.obj2json(configInfo));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return configInfo;
    }


}
