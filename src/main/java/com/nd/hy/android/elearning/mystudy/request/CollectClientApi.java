package com.nd.hy.android.elearning.mystudy.request;

import com.nd.hy.android.elearning.mystudy.module.CollectionList;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Query;

import rx.Observable;

/**
 * 收藏服务接口
 */
public interface CollectClientApi {

    /**
     * 我的收藏列表，body 为要过滤的资源类型（空列表为全部，body 不能为 null）
     */
    @POST("/v1/users/favorites/search")
    Observable<CollectionList> getMyCollectionList(@Body List<String> body,
                                                  @Query("page") int isPart,
                                                  @Query("size") int count);
}
