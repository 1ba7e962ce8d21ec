/*
 * Fetches filter info for a view through CacheDao, pointing the default detail data source at base
 * URL + "views/filter/" + view name. Scope and an optional business type, all fixed at
 * construction, are added as query parameters.
 */
package com.nd.android.pagesdk.dao;

import android.text.TextUtils;

import com.nd.android.pagesdk.PageManager;
import com.nd.android.pagesdk.bean.ViewInfo;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.Map;

public class ViewInfoDao extends CacheDao<ViewInfo> {
    private String viewName;
    private int scopeType;
    private int scopeId;
    private String bizType;

    public ViewInfoDao(String viewName, String bizType, int scopeType, int scopeId) {
        this.viewName = viewName;
        this.bizType = bizType;
        this.scopeType = scopeType;
        this.scopeId = scopeId;
    }

    /**
     * Builds from its arguments rather than the fields. For example, view "v", scope 1/2 and
     * bizType "b" give base + "views/filter/v?scope_type=1&scope_id=2&biz_type=b".
     */
    public String getApiUrl(String viewName, String bizType, int scopeType, int scopeId) {
        StringBuilder sb = new StringBuilder(PageManager.getInstance().getBaseUrl());
        sb.append("views/filter/");
        sb.append(viewName);
        // The scope parameters are always present, so biz_type is always joined with "&".
        sb.append("?scope_type=");
        sb.append(scopeType);
        sb.append("&scope_id=");
        sb.append(scopeId);
        if (!TextUtils.isEmpty(bizType)) {
            sb.append("&biz_type=");
            sb.append(bizType);
        }

        return sb.toString();
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        // The URL is rebuilt from the constructor values each time the define is requested.
        return super.getDefaultDetailDefine().withApi(getApiUrl(viewName, bizType, scopeType, scopeId));
    }

    @Override
    protected String getResourceUri() {
        return null;
    }

    @Override
    protected boolean isLanguageSensitive() {
        return true;
    }

    @Override
    public ViewInfo get(Map<String, Object> params, boolean isForce) throws DaoException {
        // Reads through the default detail data layer, so the filter URL built above is the one
        // used.
        return get(getDefaultDetailDataLayer(), params, isForce);
    }

}
