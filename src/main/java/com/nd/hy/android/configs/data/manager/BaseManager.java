/*
 * Lazily creates and caches one Retrofit service per backend: the platform API, tenant, e-learning
 * service, recommendation and admin. Each getter builds its proxy from a client builder and an
 * endpoint on the first call, then returns the cached proxy afterwards. Every endpoint except the
 * platform one comes from a setter-provided URL if one is set, or else from component
 * configuration. Setters only affect getters not yet called, because a built proxy keeps the
 * endpoint it was created with.
 */
package com.nd.hy.android.configs.data.manager;

import com.nd.hy.android.configs.NewElearningConfigs;
import com.nd.hy.android.configs.data.api.AdminClient;
import com.nd.hy.android.configs.data.api.AdminProtocol;
import com.nd.hy.android.configs.data.api.BizClient;
import com.nd.hy.android.configs.data.api.BizProtocol;
import com.nd.hy.android.configs.data.api.BizRecommendClient;
import com.nd.hy.android.configs.data.api.BizRecommendProtocol;
import com.nd.hy.android.configs.data.api.ElearningServiceProtocol;
import com.nd.hy.android.configs.data.api.TenantProtocol;
import com.nd.hy.android.configs.utils.EleConfigPropertyUtils;

/**
 * 基本管理方法，主要用来获取api接口
 */
public class BaseManager {

    /**
     * Paging and status defaults exposed for callers; nothing in this class reads them.
     */
    public static final int DEFAULT_SIZE = 20;
    public static final int DEFAULT_PAGE = 0;
    public static final int DEFAULT_STATUS = 1;

    /**
     * Cached proxies, each null until its getter first runs and never reset here.
     */
    private static BizProtocol sApi;
    private static BizRecommendProtocol sRecommendApi;
    private static TenantProtocol sTenantApi;
    private static ElearningServiceProtocol sElearningServiceProtocol;
    private static AdminProtocol sAdminApi;

    /**
     * Endpoint overrides set through the setters; null means the configured host is used.
     */
    private static String sRecommendUrl;
    private static String sTenantUrl;
    private static String sElearningServiceUrl;
    private static String sAdminUrl;

    public static BizProtocol getBizApi() {

        if (sApi == null) {
            // The platform endpoint comes straight from NewElearningConfigs.PLATFORM, with no
            // override and no checkHost step.
            sApi = BizClient.getBuilder().setEndpoint(NewElearningConfigs.PLATFORM.getBaseUrl()).build().create(BizProtocol
                    .class);
        }
        return sApi;
    }

    public static TenantProtocol getTenantApi() {

        if (sTenantApi == null) {
            // The host comes from setTenantUrl, or else from component config, and checkHost
            // validates it under "<component>_<key>" before it is used as the endpoint.
            String host = sTenantUrl != null ? sTenantUrl : EleConfigPropertyUtils.getServerHost("elearning_tenant", "api");
            NewElearningConfigs.checkHost("elearning_tenant_api", host);
            sTenantApi = BizClient.getBuilder().setEndpoint(host).build().create(TenantProtocol
                    .class);
        }
        return sTenantApi;
    }

    public static ElearningServiceProtocol getElearningServiceApi() {

        if (sElearningServiceProtocol == null) {
            String host = sElearningServiceUrl != null ? sElearningServiceUrl : EleConfigPropertyUtils.getServerHost("elearning_service", "host");
            NewElearningConfigs.checkHost("elearning_service_host", host);
            sElearningServiceProtocol = BizClient.getBuilder()
                                                 .setEndpoint(host)
                                                 .build()
                                                 .create(ElearningServiceProtocol.class);
        }
        return sElearningServiceProtocol;
    }

    public static BizRecommendProtocol getRecommendApi() {

        if (sRecommendApi == null) {
            String host = sRecommendUrl != null ? sRecommendUrl : EleConfigPropertyUtils.getServerHost("erecommend", "host");
            NewElearningConfigs.checkHost("erecommend_host", host);
            // Only this service is built from BizRecommendClient's builder, so it gets the UC
            // client, the silent logger and the BasicErrorHandler set up there.
            sRecommendApi = BizRecommendClient.getBuilder().setEndpoint(host).build().create(BizRecommendProtocol
                    .class);
        }
        return sRecommendApi;
    }

    public static AdminProtocol getAdminApi() {
        if (sAdminApi == null) {
            String host = sAdminUrl != null ? sAdminUrl : EleConfigPropertyUtils.getServerHost("admin", "host");
            NewElearningConfigs.checkHost("admin_host", host);
            // Built from AdminClient's builder rather than BizClient's.
            sAdminApi = AdminClient.getBuilder()
                                   .setEndpoint(host)
                                   .build()
                                   .create(AdminProtocol.class);
        }
        return sAdminApi;
    }

    /**
     * 设置RecommendUrl
     *
     * @param recommendUrl
     */
    public static void setRecommendUrl(String recommendUrl) {
        sRecommendUrl = recommendUrl;
    }

    public static void setTenantUrl(String tenantUrl) {
        sTenantUrl = tenantUrl;
    }

    public static void setsElearningServiceUrl(String sElearningServiceUrl) {
        BaseManager.sElearningServiceUrl = sElearningServiceUrl;
    }

    public static void setAdminUrl(String adminUrl) {
        BaseManager.sAdminUrl = adminUrl;
    }
}
