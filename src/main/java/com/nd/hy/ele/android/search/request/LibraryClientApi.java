/*
 * A Retrofit service interface for searching one library's contents. The library id fills the
 * {library_id} path segment, and every other argument becomes a query parameter under its
 * annotated name.
 */
package com.nd.hy.ele.android.search.request;

import com.nd.hy.ele.android.search.module.PagerResultResource4GlobalVo;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface LibraryClientApi {
    @GET("/v1/libraries/{library_id}/contents/actions/search/adapter")
    Observable<PagerResultResource4GlobalVo> querySearchResult(
            @Path("library_id") String libraryId,
            @Query("keyword") String keyword,
            @Query("catalog") String catalog,
            @Query("keyword_iksearch") boolean isIksearch,
            @Query("high_light_tag") String tag,
            @Query("page_no") int pageNo,
            @Query("page_size") int pageSize);

}
