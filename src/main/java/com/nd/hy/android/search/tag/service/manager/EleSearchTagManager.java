/*
 * Serves search tags for a custom id by passing the id straight to the injected API client and
 * returning its observable unchanged.
 */
package com.nd.hy.android.search.tag.service.manager;

import com.nd.hy.android.search.tag.model.SearchTag;
import com.nd.hy.android.search.tag.service.DataLayer;

import rx.Observable;

/**
 * 搜索标签 manager 接口封装
 *
 */
public class EleSearchTagManager extends BaseManager implements DataLayer.EleSearchTagService {

    @Override
    public Observable<SearchTag> getSearchTags(String customId) {

        return getApi().getSearchTags(customId);
    }
}
