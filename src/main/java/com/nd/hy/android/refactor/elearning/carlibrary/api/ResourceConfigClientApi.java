package com.nd.hy.android.refactor.elearning.carlibrary.api;

import com.nd.hy.android.refactor.elearning.carlibrary.resourceConfig.Configversion;
import com.nd.hy.android.refactor.elearning.carlibrary.resourceConfig.ResourceConfigVo;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Query;
import rx.Observable;

/**
 * 资源配置服务（卡片模板）, 地址为组件配置的 resource_config_host
 */
public interface ResourceConfigClientApi {

    /**
     * 卡片模板的版本
     */
    @GET("/v1/resource_configs/version")
    Observable<Configversion> getResourceConfigversion();

    /**
     * 某个业务（elearning-channel / elearning-mystudy）在某个平台的卡片模板配置
     */
    @GET("/v1/resource_configs")
    Observable<List<ResourceConfigVo>> getResourceConfigList(@Query("type") String type, @Query("platform") String platform);
}
