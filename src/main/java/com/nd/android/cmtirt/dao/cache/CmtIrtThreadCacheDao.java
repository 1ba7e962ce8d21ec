/*
 * Reads one page of threads under a post through the CacheDao framework. getDefaultDetailDefine
 * sets the detail API to a URL built from the constructor's paging, count and filter settings, so
 * a new page or filter needs a new instance.
 */
package com.nd.android.cmtirt.dao.cache;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.android.cmtirt.bean.threads.CmtIrtThreadList;
import com.nd.android.cmtirt.common.CmtIrtRequireUrl;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.io.File;

public class CmtIrtThreadCacheDao extends CacheDao<CmtIrtThreadList> {
    private String postId;
    private int limit;
    private int offset;
    private String filter;
    private String orderby;
    private boolean isNeedCount;
    private boolean needUtIds;

    public CmtIrtThreadCacheDao(String postId, int limit, int offset, String filter, String orderby, boolean isNeedCount, boolean needUtIds) {
        this.postId = postId;
        this.limit = limit;
        this.offset = offset;
        this.filter = filter;
        this.orderby = orderby;
        this.isNeedCount = isNeedCount;
        this.needUtIds = needUtIds;
    }

    @Override
    protected String getResourceUri() {
        return  CmtIrtRequireUrl.THREADS;
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {

        return super.getDefaultDetailDefine().withApi(getApiWithKey());
    }

    private String getApiWithKey() {
        StringBuilder sbUrl = new StringBuilder(getResourceUri());

        // File.separator is "/" on Android, so the path matches the "/" joins used elsewhere.
        sbUrl.append(File.separator);
        sbUrl.append("posts");

        sbUrl.append(File.separator);
        sbUrl.append(postId);

        // params
        sbUrl.append("?");
        sbUrl.append("$limit");
        sbUrl.append("=");
        sbUrl.append(limit);

        sbUrl.append("&");
        sbUrl.append("$offset");
        sbUrl.append("=");
        sbUrl.append(offset);

        sbUrl.append("&");
        sbUrl.append("$count");
        sbUrl.append("=");
        // Booleans are written as "true" or "false". For example, post "p1", limit 20, offset 0,
        // count true and ut_ids false give
        // {threads}/posts/p1?$limit=20&$offset=0&$count=true&ut_ids=false.
        sbUrl.append(isNeedCount);

        sbUrl.append("&");
        sbUrl.append("ut_ids");
        sbUrl.append("=");
        sbUrl.append(needUtIds);

        // filter and orderby are optional and skipped when null or empty. They are
        // percent-encoded, so spaces or operators in them cannot break the query.
        if (!TextUtils.isEmpty(filter)) {
            sbUrl.append("&");
            sbUrl.append("$filter");
            sbUrl.append("=");
            sbUrl.append(Uri.encode(filter));
        }

        if (!TextUtils.isEmpty(orderby)) {
            sbUrl.append("&");
            sbUrl.append("$orderby");
            sbUrl.append("=");
            sbUrl.append(Uri.encode(orderby));
        }

        return sbUrl.toString();
    }
}
