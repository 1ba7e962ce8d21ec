/*
 * Reads counters for several objects of one type in one cached request. getDefaultDetailDefine
 * sets the detail API to a URL that carries the comma-joined object ids in the object_ids query
 * and an optional $select. Both ids and field are fixed at construction, so each id set and field
 * choice gets its own instance and URL.
 */
package com.nd.android.cmtirt.dao.cache;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounterList;
import com.nd.android.cmtirt.common.CmtIrtRequireUrl;
import com.nd.android.cmtirt.dao.counter.bean.CmtIrtObjectIds;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.ArrayList;

public class CmtIrtObjectCounterListCacheDao extends CacheDao<CmtIrtObjectCounterList>{

    private String bizType;
    private String objectType;
    private CmtIrtObjectIds ids;
    // 期望返回的计数域字段值
    private String field;

    public CmtIrtObjectCounterListCacheDao(String bizType, String objectType, CmtIrtObjectIds ids, String field){
        this.bizType = bizType;
        this.objectType = objectType;
        this.ids = ids;
        this.field = field;
    }

    @Override
    protected String getResourceUri() {
        return  CmtIrtRequireUrl.COUNTER + "/object";
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {

        return super.getDefaultDetailDefine().withApi(getApiWithKey());
    }

    private String getApiWithKey() {

        // With no ids (a null holder, a null list or an empty list), the API string is empty
        // instead of a counter URL.
        if(ids == null || ids.getObjectIds() == null || ids.getObjectIds().isEmpty()){
            CmtIrtObjectCounterList list = new CmtIrtObjectCounterList();
            list.setItems(new ArrayList<>());
            return "";
        }

        StringBuilder sbUrl = new StringBuilder(getResourceUri());

        sbUrl.append("/");
        sbUrl.append(bizType);

        sbUrl.append("/");
        sbUrl.append(objectType);

        // The ids go in the query, so each id set has its own request and its own cache entry.
        sbUrl.append("?");
        sbUrl.append("object_ids");
        sbUrl.append("=");
        // Passing "," as the allowed set keeps the separators literal while still escaping other
        // characters. For example, ids ["a b", "c"] give object_ids=a%20b,c.
        sbUrl.append(Uri.encode(TextUtils.join(",", ids.getObjectIds()), ","));

        // This uses "&" because the query was already opened by object_ids. The field itself is
        // not encoded.
        if (!TextUtils.isEmpty(field)) {
            sbUrl.append("&");
            sbUrl.append("$select");
            sbUrl.append("=");
            sbUrl.append(field);
        }

        return sbUrl.toString();
    }
}
