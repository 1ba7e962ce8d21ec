package com.nd.hy.ele.android.search.request;

import com.nd.hy.ele.android.search.module.ChannelResourceFind;
import com.nd.hy.ele.android.search.module.ChannelResourceFindResult;
import com.nd.hy.ele.android.search.module.EleSearchResult;
import com.nd.hy.ele.android.search.module.PagerResultResource4GlobalVo;
import com.nd.hy.ele.android.search.module.PagerResultResource4GlobalVoX;
import com.nd.hy.ele.android.search.module.Resource4GlobalGroupQueryVo;
import com.nd.hy.ele.android.search.module.Resource4GlobalGroupVo;
import com.nd.hy.ele.android.search.module.Resource4GlobalQueryVo;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;
import rx.Observable;

/**
 * 搜索接口 (the channel gateway, echannelgateway_host)
 */
public interface ClientApi {

    /**
     * 我的资源搜索: the key is sent as given (already encoded)
     */
    @GET("/v1/mine/resources/search")
    Observable<List<EleSearchResult>> getSearchResult(@Query(encodeValue = false, value = "key") String key,
                                                      @Query("custom_types") String types,
                                                      @Query("page_no") int pageNo,
                                                      @Query("page_size") int pageSize);

    /**
     * 频道资源搜索: one result per channel
     */
    @POST("/v1/app/channels/resources/search")
    Observable<List<ChannelResourceFindResult>> getChannelResourceResult(@Body ChannelResourceFind channelResourceFind);

    /**
     * 全局资源分组: the tabs of a keyword's results, with their counts
     */
    @POST("/v1/resources/actions/search_groups")
    Observable<List<Resource4GlobalGroupVo>> getSearchGroup(@Body Resource4GlobalGroupQueryVo groupQueryVo);

    /**
     * 全局资源搜索
     */
    @POST("/v1/resources/actions/search")
    Observable<PagerResultResource4GlobalVo> querySearchResult(@Body Resource4GlobalQueryVo resourceQueryVo);

    /**
     * 全局资源搜索 (the revised result shape)
     */
    @POST("/v2/resources/actions/search")
    Observable<PagerResultResource4GlobalVoX> querySearchResultX(@Body Resource4GlobalQueryVo resourceQueryVo);
}
