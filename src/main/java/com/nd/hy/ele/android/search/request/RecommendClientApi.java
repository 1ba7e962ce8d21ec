package com.nd.hy.ele.android.search.request;

import com.nd.hy.ele.android.search.module.SearchKeywordVo;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Query;
import rx.Observable;

/**
 * 推荐关键字接口 (erecommendkeyword_host); the scope is the search's place, e.g. "CHANNEL"
 */
public interface RecommendClientApi {

    /** 搜索框默认关键字 */
    @GET("/v1/keywords/default")
    Observable<SearchKeywordVo> getDefaultKeyWord(@Query("scope") String scope);

    /** 推荐关键字 */
    @GET("/v1/keywords/recommend")
    Observable<List<SearchKeywordVo>> getRecommend(@Query("scope") String scope);
}
