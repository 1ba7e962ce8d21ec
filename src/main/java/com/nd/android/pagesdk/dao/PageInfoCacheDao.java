/*
 * Loads the layout info of a named page through CacheDao's cached detail layer.
 * getDefaultDetailDefine builds base URL + "pages/" + name with optional biz_type and cache_key
 * parameters. It then lets an optional ExtendUrl hook rewrite the whole URL before handing it to
 * the data source. The extension and cache-key providers can be replaced after construction and
 * are read when getDefaultDetailDefine runs.
 */
package com.nd.android.pagesdk.dao;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.android.pagesdk.PageManager;
import com.nd.android.pagesdk.bean.PageInfo;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.Map;

/**
 * 获取页面编排信息
 */

public class PageInfoCacheDao extends CacheDao<PageInfo> {

    /**
     * Final, so one instance always addresses the same page.
     */
    private final String mPageName;
    private ExtendUrl mExtendUrl;
    private String mBizType;
    private CacheExtraKey mCacheExtraKey;

    /**
     * Receives the URL that already carries biz_type and cache_key, and its return value replaces
     * that URL completely.
     */
    public interface ExtendUrl {
        String getExtentUri(String baseUrl);
    }

    public PageInfoCacheDao(String pageName) {
        this.mPageName = pageName;
    }

    public PageInfoCacheDao(String bizType, String pageName) {
        this.mBizType = bizType;
        this.mPageName = pageName;
    }

    public PageInfoCacheDao(String bizType, String pageName, ExtendUrl extendUrl) {
        this.mBizType = bizType;
        this.mPageName = pageName;
        this.mExtendUrl = extendUrl;
    }

    public PageInfoCacheDao(String pageName, CacheExtraKey cacheExtraKey) {
        this.mCacheExtraKey = cacheExtraKey;
        this.mPageName = pageName;
    }

    public PageInfoCacheDao(String bizType, String pageName, CacheExtraKey cacheExtraKey) {
        this.mBizType = bizType;
        this.mCacheExtraKey = cacheExtraKey;
        this.mPageName = pageName;
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        String uri = getApiWithCacheExtraKey();
        // Without an extension hook the built URL is used unchanged.
        if (mExtendUrl != null) {
            uri = mExtendUrl.getExtentUri(uri);
        }
        return super.getDefaultDetailDefine().withApi(uri);
    }

    /**
     * For page "home", bizType "b" and key "k" this gives base +
     * "pages/home?biz_type=b&cache_key=k". The ExtendUrl rewrite is not applied here.
     */
    public String getApiWithCacheExtraKey() {
        StringBuilder sb = new StringBuilder(PageManager.getInstance().getBaseUrl());
        sb.append("pages/");
        sb.append(mPageName);
        if (!TextUtils.isEmpty(mBizType)) {
            sb.append("?biz_type=");
            sb.append(mBizType);
        }
        if (!TextUtils.isEmpty(getCacheExtraKey())) {
            if (!sb.toString().contains("?")) {
                sb.append("?");
            } else if (!sb.toString().endsWith("?")) {
                sb.append("&");
            }
            sb.append("cache_key=");
            sb.append(getCacheExtraKey());
        }
        return sb.toString();
    }

    private String getCacheExtraKey() {
        // A missing provider or a null key yields "", which leaves out the cache_key parameter.
        if (mCacheExtraKey == null || mCacheExtraKey.getCacheExtraKey() == null) {
            return "";
        }
        return Uri.encode(this.mCacheExtraKey.getCacheExtraKey(), "utf-8");
    }

    /**
     * Takes effect the next time getDefaultDetailDefine builds the URL.
     */
    public void setExtendUrl(ExtendUrl extendUrl) {
        this.mExtendUrl = extendUrl;
    }

    public void setCacheExtraKey(CacheExtraKey cacheExtraKey) {
        this.mCacheExtraKey = cacheExtraKey;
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
    public PageInfo get(Map<String, Object> params, boolean isForce) throws DaoException {
        // Uses the default detail data layer, whose API is set in getDefaultDetailDefine.
        return get(getDefaultDetailDataLayer(), params, isForce);
    }

    /**
     * Supplies the raw key. Null means no key, and any other value is URI-encoded before it is
     * appended.
     */
    public interface CacheExtraKey {
        String getCacheExtraKey();
    }
}
