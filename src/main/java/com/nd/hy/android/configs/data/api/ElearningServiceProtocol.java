package com.nd.hy.android.configs.data.api;

import com.nd.hy.android.configs.data.model.TenantProjectInfo;

import retrofit.http.GET;
import rx.Observable;

/**
 * e-learning 服务接口：当前用户所在租户（项目）信息
 */
public interface ElearningServiceProtocol {

    @GET("/v1/tenants/current")
    Observable<TenantProjectInfo> getCurrentTenant();
}
