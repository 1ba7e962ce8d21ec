package com.nd.hy.android.content.lib.player.request;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.PUT;
import retrofit.http.Path;
import rx.Observable;

/**
 * 内容库业务服务接口(library_business_host)
 */
public interface LibraryBusinessClientApi {

    /**
     * 提交资源(如直播)的参加申请, 带组织的业务类型
     */
    @FormUrlEncoded
    @PUT("/v1/resources/{resource_id}/applies")
    Observable<Void> putLibContent(@Field("org_biz_type") String orgBizType,
                                   @Path("resource_id") String resourceId,
                                   @Field("resource_type") String resourceType,
                                   @Field("biz_type") String bizType);
}
