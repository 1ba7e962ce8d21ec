/*
 * Fetches one ad description from the REST service under PageManager's base URL, building an
 * ads/{adId} path with optional business-type and scope query parameters. The shorter overloads
 * pass an empty bizType, which leaves out the biz_type parameter.
 */
package com.nd.android.pagesdk.dao;

import android.text.TextUtils;

import com.nd.android.pagesdk.PageManager;
import com.nd.android.pagesdk.bean.AdSimple;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

public class AdSimpleDao extends RestDao<AdSimple> {

    @Override
    protected String getResourceUri() {
        return PageManager.getInstance().getBaseUrl();
    }

    public AdSimple getAdSimple(String adId) throws DaoException {
        return getAdSimple("", adId);
    }

    public AdSimple getAdSimple(String adId, String scopeType, String scopeId) throws DaoException {
        return getAdSimple("", adId, scopeType, scopeId);
    }

    /**
     * For bizType "x" and adId "7" the URL is base + "ads/7?biz_type=x". An empty or null bizType
     * leaves no query string at all.
     */
    public AdSimple getAdSimple(String bizType, String adId) throws DaoException {
        StringBuilder sb = new StringBuilder(getResourceUri());
        sb.append("ads/");
        sb.append(adId);
        if (!TextUtils.isEmpty(bizType)) {
            sb.append("?biz_type=");
            sb.append(bizType);
        }
        return get(sb.toString(), null, AdSimple.class);
    }

    /**
     * Scope parameters are always added, so the separator is "&" after biz_type or "?" when there
     * is none. For example, an empty bizType with scope 1/2 gives base +
     * "ads/7?scope_type=1&scope_id=2".
     */
    public AdSimple getAdSimple(String bizType, String adId, String scopeType, String scopeId) throws DaoException {
        StringBuilder sb = new StringBuilder(getResourceUri());
        sb.append("ads/");
        sb.append(adId);
        if (!TextUtils.isEmpty(bizType)) {
            sb.append("?biz_type=");
            sb.append(bizType);
            sb.append("&");
        } else {
            sb.append("?");
        }
        sb.append("scope_type=");
        sb.append(scopeType);
        sb.append("&");
        sb.append("scope_id=");
        sb.append(scopeId);
        AdSimple result = get(sb.toString(), null, AdSimple.class);
        // A null response is returned as is. Otherwise the requested scope is recorded on the
        // result.
        if (result != null) {
            result.setScopeId(scopeId);
            result.setScopeType(scopeType);
        }
        return result;
    }

    @Override
    protected boolean isLanguageSensitive() {
        return true;
    }
}
