/*
 * Supplies the search box's default keyword. It fetches the keyword once from the recommendation
 * service for "CHANNEL" and caches it on this instance. The first getKeyword call blocks the
 * calling thread until the first result arrives. The description is the same keyword.
 */
package com.nd.hy.ele.android.search.view.aggregate.provider;

import android.content.Context;

import com.nd.hy.ele.android.search.module.SearchKeywordVo;
import com.nd.hy.ele.android.search.request.EleSearchServiceManager;
import com.nd.hy.ele.android.search.request.RecommendClientApi;
import com.nd.sdp.android.common.search_widget.provider.IDefaultKeywordProvider;

public class DefaultKeyWordProvider implements IDefaultKeywordProvider{
    private boolean hasRequestKeyWord = false;
    private String keyWord;
    @Override
    public String getKeyword(Context context) {
        if(!hasRequestKeyWord){
            try {
                SearchKeywordVo keywordVo = getRecommendClientApi().getDefaultKeyWord("CHANNEL").toBlocking().first();
                keyWord = keywordVo.getValue();
            } catch (Exception e) {
                keyWord = "";
            }
            // Set after success and after failure, so a failed request caches "" and is never
            // retried.
            hasRequestKeyWord = true;
        }
        return keyWord;
    }

    @Override
    public String getKeywordDescription(Context context) {
        return getKeyword(context);
    }

    public RecommendClientApi getRecommendClientApi() {
        return EleSearchServiceManager.getRecommendClientApi();
    }
}
