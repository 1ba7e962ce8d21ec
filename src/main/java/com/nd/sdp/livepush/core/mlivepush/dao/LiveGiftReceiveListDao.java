/*
 * Pages through the gifts received in one broadcast through RxDao, using limit and offset query
 * parameters. getListData stores bid in the field first because getResourceUri reads that field.
 * The field therefore holds the bid of the latest call.
 */
package com.nd.sdp.livepush.core.mlivepush.dao;

import androidx.collection.ArrayMap;

import com.nd.sdp.livepush.core.base.dao.RxDao;
import com.nd.sdp.livepush.core.base.model.SmartLivePushComConfig;
import com.nd.sdp.livepush.core.base.model.SmartLivePushEnvironment;
import com.nd.sdp.livepush.core.mlivepush.entity.LiveGiftReceiveEntity;

import rx.Observable;

public class LiveGiftReceiveListDao extends RxDao<LiveGiftReceiveEntity> {
    private String TAG = "LiveGiftReceiveListDao";
    public static final String GET_QUERY_LIMIT = "$limit";
    public static final String GET_QUERY_OFFSET = "$offset";
    private String bid;

    @Override
    protected String getResourceUri() {
        return String.format(SmartLivePushEnvironment.getLiveServerHost() + "/api/gift/%s", bid);
    }

    public Observable<LiveGiftReceiveEntity> getListData(String bid, long offset) {
        this.bid = bid;
        ArrayMap<String,String> query = new ArrayMap<>();
        query.put(GET_QUERY_OFFSET,String.valueOf(offset));
        // The page size is fixed at 10: offset 20 sends $offset=20 and $limit=10, so the next page
        // starts at offset 30.
        query.put(GET_QUERY_LIMIT,String.valueOf(10));
        query.put("if_new","0");
        // When org quarantine support is on, the same query goes through getAppendOrgid instead of
        // plain get.
        if (SmartLivePushComConfig.issSmartLiveSupportOrgQuarantine()) {
            return super.getAppendOrgid(query);
        } else {
            return super.get(query);
        }
    }

}
