/*
 * Fetches live broadcast categories from the live server's catalogs endpoint as an Rx Observable,
 * asking for every entry from the given offset in one page. A configuration switch decides whether
 * the organisation id is appended to the query.
 */
package com.nd.sdp.livepush.core.liveinfo.dao;

import androidx.collection.ArrayMap;

import com.nd.sdp.livepush.core.base.dao.RxDao;
import com.nd.sdp.livepush.core.base.model.SmartLivePushComConfig;
import com.nd.sdp.livepush.core.base.model.SmartLivePushEnvironment;
import com.nd.sdp.livepush.core.liveinfo.dao.resp.LiveCategoryRspEntity;

import rx.Observable;

/**
 * Function: 获取直播分类接口
 */
public class GetLiveCategoryDao extends RxDao<LiveCategoryRspEntity> {

    public GetLiveCategoryDao() {
    }

    @Override
    protected String getResourceUri() {
        return SmartLivePushEnvironment.getLiveServerHost() + "/api/catalogs";
    }

    public Observable<LiveCategoryRspEntity> get(int offset) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("$offset", String.valueOf(offset));
        // Using Integer.MAX_VALUE as the limit asks for all remaining categories, so offset 0
        // requests the whole list.
        params.put("$limit", String.valueOf(Integer.MAX_VALUE));

        if (SmartLivePushComConfig.issSmartLiveSupportOrgQuarantine()) {
            return super.getAppendOrgid(params);
        } else {
            return super.get(params);
        }
    }
}
