package com.nd.hy.android.configs.data.api;

import com.nd.hy.android.configs.data.model.TenantBody;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;
import rx.Observable;

/**
 * 租户接口：按租户（项目）id查询某个微服务下的租户记录
 */
public interface TenantProtocol {

    @GET("/v1/tenants/{tenant_id}")
    Observable<TenantBody> findByTenantId(@Path("tenant_id") String tenantId, @Query("service_name") String serviceName);
}
