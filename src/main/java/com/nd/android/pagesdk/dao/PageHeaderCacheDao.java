/*
 * Loads a user's page header through CacheDao's cached detail layer, pointing its data source at
 * PageManager's page-head URL followed by the user id. An optional bizType and a caller-supplied
 * extra cache key become query parameters, so headers requested with different keys use different
 * URLs.
 */
package com.nd.android.pagesdk.dao;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.android.pagesdk.PageManager;
import com.nd.android.pagesdk.bean.PageHeaderInfo;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.model.DataSourceDefine;

/**
 * 获取页面头
 */
public class PageHeaderCacheDao extends CacheDao<PageHeaderInfo> {
    private final long mUid;
    private String mBizType;
    /**
     * Queried again each time the URL is built, so the key it returns may change between builds.
     */
    private CacheExtraKey mCacheExtraKey;

    public interface CacheExtraKey {
        String getCacheExtraKey();
    }

    public PageHeaderCacheDao(long uid) {
        this.mUid = uid;
    }

    public PageHeaderCacheDao(String bizType, long uid) {
        this.mBizType = bizType;
        this.mUid = uid;
    }

    public PageHeaderCacheDao(CacheExtraKey cacheExtraKey, long uid) {
        this.mCacheExtraKey = cacheExtraKey;
        this.mUid = uid;
    }

    public PageHeaderCacheDao(String bizType, CacheExtraKey cacheExtraKey, long uid) {
        this.mBizType = bizType;
        this.mCacheExtraKey = cacheExtraKey;
        this.mUid = uid;
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine().withApi(getApiWithCacheExtraKey());
    }

    /**
     * For uid 42, bizType "a" and key "k" the URL is headUrl + "42?biz_type=a&cache_key=k".
     * Without bizType it is headUrl + "42?cache_key=k", and with neither it is headUrl + "42".
     */
    public String getApiWithCacheExtraKey() {
        StringBuilder sb = new StringBuilder(PageManager.getInstance().getPageHeadUrl());
        sb.append(mUid);
        if (!TextUtils.isEmpty(mBizType)) {
            sb.append("?biz_type=");
            sb.append(mBizType);
        }
        if (!TextUtils.isEmpty(getCacheExtraKey())) {
            // The separator check also covers a head URL that already holds a query or ends in
            // "?".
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

    public String getCacheExtraKey() {
        // A missing provider or a null key yields "", which getApiWithCacheExtraKey treats as no
        // cache_key.
        if (mCacheExtraKey == null || mCacheExtraKey.getCacheExtraKey() == null) {
            return "";
        }
        return Uri.encode(mCacheExtraKey.getCacheExtraKey(), "utf-8");
    }

    @Override
    protected String getResourceUri() {
        return null;
    }

    @Override
    protected boolean isLanguageSensitive() {
        return true;
    }
}
