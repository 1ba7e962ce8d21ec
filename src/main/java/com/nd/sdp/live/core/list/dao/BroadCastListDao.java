/*
 * Fetches one page of the broadcast list. It turns the paging, sort, catalog and product settings
 * into query parameters and hands them to the inherited RxDao request. When organisation isolation
 * is enabled, the request goes through getAppendOrgid instead of the plain get. The URI is fixed,
 * and every filter travels in the query map.
 */
package com.nd.sdp.live.core.list.dao;

import androidx.collection.ArrayMap;

import com.nd.sdp.live.core.base.dao.RxDao;
import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.core.config.dao.GetOrgConfigDao;
import com.nd.sdp.live.core.list.bean.VideoBroadcastList;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;

import rx.Observable;

/**
 * 获取广播列表
 */
public class BroadCastListDao extends RxDao<VideoBroadcastList> {
    public static final String GET_QUERY_OFFSET = "$offset";
    public static final String GET_QUERY_LIMIT = "$limit";
    public static final String GET_QUERY_SORT = "sort";
    public static final String GET_QUERY_IF_COUNT = "if_count";
    public static final String GET_QUERY_CATALOG_ID = "catalog_id";
    public static final String GET_QUERY_SCOPE_TYPE = "scope_type";

    /**
     * SORT_STAR is declared next to the two sort values that get actually sends.
     */
    public static final String SORT_STAR = "star";
    public static final String SORT_LATEST = "latest";
    public static final String SORT_DESC = "desc";

    /**
     * The argument isLastest picks the sort: true sends "latest" and false sends "desc". The
     * parameter if_count is always "true", so the server is asked for a total along with the page.
     */
    public Observable<VideoBroadcastList> get(long offset, long limit, long catalog_id, boolean isLastest) {
        AppDebugUtils.logd(getClass().getSimpleName(), "catalog_id=" + catalog_id);
        ArrayMap<String, String> mapQueries = new ArrayMap<>();
        mapQueries.put(GET_QUERY_OFFSET, String.valueOf(offset));
        mapQueries.put(GET_QUERY_LIMIT, String.valueOf(limit));
        if (isLastest){
            mapQueries.put(GET_QUERY_SORT, SORT_LATEST);
        } else {
            mapQueries.put(GET_QUERY_SORT, SORT_DESC);
        }
        mapQueries.put(GET_QUERY_IF_COUNT, "true");
        // Only positive catalog ids are sent as a filter. Zero, negative ids and the value -999
        // leave catalog_id out, so the list is not narrowed by catalog.
        if (catalog_id > 0) {
            mapQueries.put(GET_QUERY_CATALOG_ID, String.valueOf(catalog_id));
        }

        // The scope_type parameter is added only when the org product type is 3. Example: with
        // product type 3 and catalog_id -999, the query has scope_type=1 and no catalog_id. With
        // any other catalog_id it has scope_type=0.
        if (GetOrgConfigDao.OrgConfig.PRODUCT_TYPE == 3L) {
            if (catalog_id == -999L) {
                mapQueries.put(GET_QUERY_SCOPE_TYPE, "1");
            } else {
                mapQueries.put(GET_QUERY_SCOPE_TYPE, "0");
            }
        }

        // With organisation isolation enabled, the same map goes to getAppendOrgid, so the org id
        // is added on top of these parameters.
        if (SmartLiveComConfig.issSmartLiveSupportOrgQuarantine()){
            return getAppendOrgid(mapQueries);
        }

        return get(mapQueries);
    }

    @Override
    protected String getResourceUri() {
        return SmartLiveEnvironment.getLiveServerHost() + "/api/broadcasts";
    }
}
