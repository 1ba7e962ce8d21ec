/*
 * Runs news keyword searches against the REST service and maps each response into
 * SearchResultDetail. Both queryNews overloads collect query parameters in a HashMap, let
 * ToolUtils append them to the news path plus /search, and send a GET through the inherited
 * RestDao get. The longer overload also adds optional filter and scope parameters, plus request
 * headers that RNNewsAddUrlHeaderUtil builds from the context argument.
 */
package com.nd.sdp.android.rnnews.newssdk.dao;

import android.text.TextUtils;

import com.nd.sdp.android.rnnews.newssdk.bean.SearchResultDetail;
import com.nd.sdp.android.rnnews.newssdk.common.RequireUrl;
import com.nd.sdp.android.rnnews.newssdk.common.ToolUtils;
import com.nd.sdp.android.rnnews.utils.RNNewsAddUrlHeaderUtil;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.Map;

public class NewsDao extends RestDao<SearchResultDetail> {

    @Override
    protected String getResourceUri() {
        return RequireUrl.NEWS_URL;
    }

    /**
     * @param content 搜索关键字
     * @param type 新闻,精选 等
     * @throws DaoException
     */
    public SearchResultDetail queryNews(String content, String type , long offset, int count) throws DaoException {
        // Parameter order in the URL follows HashMap iteration, not the order in which the puts
        // happen.
        Map<String, String> mHeads = new HashMap<String, String>();
        mHeads.put("keyword", content);
        // A null or empty type leaves out objecttype entirely instead of sending an empty value.
        if (!TextUtils.isEmpty(type)) {
            mHeads.put("objecttype", type);
        }
        // For example, offset 20 and count 10 add $limit=10 and $offset=20 next to $count=true.
        mHeads.put("$count","true");
        mHeads.put("$limit", String.valueOf(count) );
        mHeads.put("$offset", String.valueOf(offset));
        // The path has no ?, so getUrlFormat adds one, giving news/search?keyword=... after the
        // placeholder.
        String url = ToolUtils.getUrlFormat(getResourceUri() + "/" + "search", mHeads);
        return get(url, null, SearchResultDetail.class);
    }

    public SearchResultDetail queryNews(String content, String type , long offset, int count, String context, String filter, String scopetype, String scopeid) throws DaoException {
        Map<String, String> mHeads = new HashMap<String, String>();
        mHeads.put("keyword", content);
        if (!TextUtils.isEmpty(type)) {
            mHeads.put("objecttype", type);
        }
        mHeads.put("$count","true");
        mHeads.put("$limit", String.valueOf(count) );
        mHeads.put("$offset", String.valueOf(offset));
        // Each optional parameter is dropped when it is null or empty.
        if(!TextUtils.isEmpty(filter)) {
            mHeads.put("$filter", filter);
        }
        if(!TextUtils.isEmpty(scopetype)) {
            mHeads.put("scope_type", scopetype);
        }
        if(!TextUtils.isEmpty(scopeid)) {
            mHeads.put("scope_id", scopeid);
        }
        String url = ToolUtils.getUrlFormat(getResourceUri() + "/" + "search", mHeads);
        Map<String, String> header = RNNewsAddUrlHeaderUtil.getHeaderMap(context);
        // Same request as the short overload, but sent with the extra header map.
        return get(url, null, SearchResultDetail.class,header);
    }
}
