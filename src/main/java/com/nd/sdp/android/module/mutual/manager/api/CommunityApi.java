package com.nd.sdp.android.module.mutual.manager.api;

import com.nd.sdp.android.module.mutual.model.CommunityChannelsVo;

import retrofit.http.GET;
import rx.Observable;

/**
 * 社区网关接口
 */
public interface CommunityApi {

    /**
     * 当前用户所在组织的社区及其频道
     */
    @GET("/v1/org_communities/channels")
    Observable<CommunityChannelsVo> SearchOrgCommunity();
}
