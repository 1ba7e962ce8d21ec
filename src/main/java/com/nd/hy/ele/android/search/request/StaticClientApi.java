package com.nd.hy.ele.android.search.request;

import com.nd.hy.ele.android.search.module.Resource4GlobalVo;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Path;
import rx.Observable;

/**
 * 静态搜索数据: the resources a static search url lists (path and query relative to its host, kept unencoded)
 */
public interface StaticClientApi {

    @GET("/{query_url}")
    Observable<List<Resource4GlobalVo>> getSearchStaticDatas(@Path(value = "query_url", encode = false) String queryUrl);
}
