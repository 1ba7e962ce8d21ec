package com.nd.hy.android.search.tag.service.api;

import com.nd.hy.android.search.tag.model.SearchTag;

import retrofit.http.GET;
import retrofit.http.Query;
import rx.Observable;

/**
 * 标签服务接口
 */
public interface ClientApi {

    /**
     * 取一类资源(custom_id)的标签树
     *
     * @param customId 资源类型
     */
    @GET("/v1/tags/tree")
    Observable<SearchTag> getSearchTags(@Query("custom_id") String customId);
}
