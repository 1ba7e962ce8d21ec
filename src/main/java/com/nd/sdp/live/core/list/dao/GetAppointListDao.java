/*
 * Fetches one page of the current user's appointed broadcasts from the appoint collection on the
 * second live server host. Only offset and limit go into the query map. With organisation
 * isolation enabled, the map goes through getAppendOrgid so the org id is added; otherwise it goes
 * through the plain get. BatchCancelAppointBroadcastDao sends its PATCH to this same path.
 */
package com.nd.sdp.live.core.list.dao;

import androidx.collection.ArrayMap;

import com.nd.sdp.live.core.base.dao.RxDao;
import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.sdp.live.core.list.bean.VideoBroadcastList;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;

import rx.Observable;

/**
 * 我的预约列表
 */
public class GetAppointListDao extends RxDao<VideoBroadcastList> {
    public static final String GET_QUERY_OFFSET = "$offset";
    public static final String GET_QUERY_LIMIT = "$limit";
    public static final String GET_QUERY_IF_COUNT = "if_count";


    /**
     * Offset and limit are written as decimal strings without checks, so a negative value reaches
     * the server unchanged.
     */
    public Observable<VideoBroadcastList> get(long offset, long limit) {
        ArrayMap<String, String> mapQueries = new ArrayMap<>();
        mapQueries.put(GET_QUERY_OFFSET, String.valueOf(offset));
        mapQueries.put(GET_QUERY_LIMIT, String.valueOf(limit));
        if (SmartLiveComConfig.issSmartLiveSupportOrgQuarantine()){
            return getAppendOrgid(mapQueries);
        }

        return get(mapQueries);
    }

    @Override
    protected String getResourceUri() {
        return SmartLiveEnvironment.getLiveSecondServerHost() + "/api/broadcasts/appoint";
    }
}
