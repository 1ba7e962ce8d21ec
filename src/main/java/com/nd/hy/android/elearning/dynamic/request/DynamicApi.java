/*
 * Declares one paged GET endpoint for Retrofit that returns a PagerResultDynamicVo stream. The
 * constants hold the literal query keys and the header name that both methods bind their arguments
 * to, and EleDynamicServiceManager turns the interface into a working client.
 */
package com.nd.hy.android.elearning.dynamic.request;

import com.nd.hy.android.elearning.dynamic.module.PagerResultDynamicVo;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Query;

import rx.Observable;

public interface DynamicApi {

    /**
     * count 一个boolean类型参数，表示是否获取总记录数。
     */
    String COUNT = "$count";

    /**
     * filter 一个string类型参数，查询条件，满足SQL的where子句基本语义，大小写不敏感。
     */
    String FILTER = "$filter";

    /**
     * limit 一个int类型参数，表示获取记录的条数。如果值小于0，或不传，表示获取所有记录。
     */
    String LIMIT = "$limit";

    /**
     * offset 一个int类型参数，表示跳过符合查询结果的前面多少个记录。
     */
    String OFFSET = "$offset";

    /**
     * 排序字段
     */
    String ORDERBY = "$orderby";

    /**
     * 业务类型请求头
     */
    String SDP_BIZ_TYPE = "sdp-biz-type";

    /**
     * Limit and offset are primitives here, so they are always written into the query string and a
     * caller cannot leave them out. The business type goes in a request header, not a query key.
     */
    @GET("/v0.1/dynamic/durable")
    Observable<PagerResultDynamicVo> getDynamic(@Header(SDP_BIZ_TYPE) String bizType,
                                                @Query(COUNT) boolean count,
                                                @Query(LIMIT) int limit,
                                                @Query(OFFSET) int offset,
                                                @Query(FILTER) String filter);

    /**
     * This is the same path with a sort key added. Because limit and offset are boxed, a caller
     * can pass null, and Retrofit then leaves that key out of the URL.
     */
    @GET("/v0.1/dynamic/durable")
    Observable<PagerResultDynamicVo> getDynamic(@Header(SDP_BIZ_TYPE) String bizType,
                                                @Query(COUNT) boolean count,
                                                @Query(LIMIT) Integer limit,
                                                @Query(OFFSET) Integer offset,
                                                @Query(FILTER) String filter,
                                                @Query(ORDERBY) String orderby);


}
