/*
 * Reads the counters of a single object through the CacheDao framework. getDefaultDetailDefine
 * sets the detail API to a URL built from the four constructor fields, so the request is fixed for
 * each instance.
 */
package com.nd.android.cmtirt.dao.cache;

import android.text.TextUtils;

import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounter;
import com.nd.android.cmtirt.common.CmtIrtRequireUrl;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.model.DataSourceDefine;

public class CmtIrtObjectCounterCacheDao extends CacheDao<CmtIrtObjectCounter>{

    private String bizType;
    private String objectType;
    private String objectId;
    // 期望返回的计数域字段值
    private String field;

    public CmtIrtObjectCounterCacheDao(String bizType, String objectType, String objectId, String field){
        this.bizType = bizType;
        this.objectType = objectType;
        this.objectId = objectId;
        this.field = field;
    }

    @Override
    protected String getResourceUri() {
       return CmtIrtRequireUrl.COUNTER + "/object";
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {

        return super.getDefaultDetailDefine().withApi(getApiWithKey());
    }

    /**
     * The path is {counter}/object/{bizType}/{objectType}/{objectId}, with no encoding.
     */
    private String getApiWithKey() {
        StringBuilder sbUrl = new StringBuilder(getResourceUri());

        sbUrl.append("/");
        sbUrl.append(bizType);

        sbUrl.append("/");
        sbUrl.append(objectType);

        sbUrl.append("/");
        sbUrl.append(objectId);

        // A null or empty field sends no $select. For example, "b", "t", "9" and "" give
        // {counter}/object/b/t/9, while field "likes" adds ?$select=likes.
        if (!TextUtils.isEmpty(field)) {
            sbUrl.append("?");
            sbUrl.append("$select");
            sbUrl.append("=");
            sbUrl.append(field);
        }

        return sbUrl.toString();
    }
}
