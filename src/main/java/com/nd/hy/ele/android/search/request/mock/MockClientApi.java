/*
 * Mock implementation of the ClientApi request interface, with one override per endpoint: keyword
 * search, channel resources, grouped search and the two paged queries. It extends BaseMockData, so
 * it holds the Context given to its constructor and can use the asset-reading helpers.
 */
package com.nd.hy.ele.android.search.request.mock;

import android.content.Context;

import com.nd.hy.ele.android.search.module.ChannelResourceFind;
import com.nd.hy.ele.android.search.module.ChannelResourceFindResult;
import com.nd.hy.ele.android.search.module.EleSearchResult;
import com.nd.hy.ele.android.search.module.PagerResultResource4GlobalVo;
import com.nd.hy.ele.android.search.module.PagerResultResource4GlobalVoX;
import com.nd.hy.ele.android.search.module.Resource4GlobalGroupQueryVo;
import com.nd.hy.ele.android.search.module.Resource4GlobalGroupVo;
import com.nd.hy.ele.android.search.module.Resource4GlobalQueryVo;
import com.nd.hy.ele.android.search.request.ClientApi;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.Query;

import rx.Observable;

public class MockClientApi extends BaseMockData implements ClientApi {

    public MockClientApi(Context context) {
        super(context);
    }

    /**
     * The parameter annotations mirror the Retrofit ones on ClientApi; on this class they are not
     * read, since Retrofit takes them from the interface it proxies.
     */
    @Override
    public Observable<List<EleSearchResult>> getSearchResult(@Query(encodeValue = false,value = "key") String key,
                                                             @Query("custom_types") String types,
                                                             @Query("page_no") int pageNo,
                                                             @Query("page_size") int pagaSize) {
        return null;
    }

    @Override
    public Observable<List<ChannelResourceFindResult>> getChannelResourceResult(@Body ChannelResourceFind channelResourceFind) {
        return null;
    }

    @Override
    public Observable<List<Resource4GlobalGroupVo>> getSearchGroup(@Body Resource4GlobalGroupQueryVo groupQueryVo) {
        return null;
    }

    @Override
    public Observable<PagerResultResource4GlobalVo> querySearchResult(@Body Resource4GlobalQueryVo resourceQueryVo) {
        return null;
    }

    @Override
    public Observable<PagerResultResource4GlobalVoX> querySearchResultX(Resource4GlobalQueryVo resourceQueryVo) {
        return null;
    }

}
