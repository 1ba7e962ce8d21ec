package com.nd.hy.android.search.tag.service;

import com.nd.hy.android.search.tag.model.SearchTag;

import rx.Observable;

/**
 * 数据层: 页面通过它取标签服务
 */
public class DataLayer {

    private EleSearchTagService mEleSearchTagService;

    public DataLayer(EleSearchTagService eleSearchTagService) {
        mEleSearchTagService = eleSearchTagService;
    }

    public EleSearchTagService getEleSearchTagService() {
        return mEleSearchTagService;
    }

    /**
     * 标签服务
     */
    public interface EleSearchTagService {

        Observable<SearchTag> getSearchTags(String customId);
    }
}
