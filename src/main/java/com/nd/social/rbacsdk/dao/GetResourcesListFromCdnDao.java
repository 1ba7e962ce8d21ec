/*
 * Fetches one role's resource list from a caller-supplied CDN URL through the cache framework. The
 * URL is fixed at construction and used both as the resource URI and as the API of the detail
 * definition, whose cache entries expire after one day.
 */
package com.nd.social.rbacsdk.dao;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.social.rbacsdk.bean.ResourceListItem;

import java.util.HashMap;
import java.util.List;

/**
 * 功能：通过cdn加载角色的资源列表
 */
public class GetResourcesListFromCdnDao extends CacheDao<ResourceListItem> {

    /**
     * Full URL of one role's JSON file, built by ResourceService.
     */
    private String url;

    public GetResourcesListFromCdnDao(String url) {
        this.url = url;
    }

    @Override
    protected String getResourceUri() {
        return url;
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        // 86400 seconds is one day of caching for this URL.
        return super.getDefaultDetailDefine().withApi(getResourceUri())
                .withExpire(86400);
    }

    /**
     * 获取鉴权列表（通过cdn）
     */
    public List<ResourceListItem> getResourceList() throws DaoException {
        // Passes an empty parameter map, since the whole request is already in the URL.
        return list(new HashMap(), false);
    }
}
