package com.nd.sdp.live.core.list.dao;

import androidx.collection.ArrayMap;

import com.nd.sdp.live.core.base.dao.RxDao;
import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.sdp.live.core.list.bean.VideoBroadcastList;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.Org;
import com.nd.social3.org.OrgException;

import rx.Observable;

/**
 * 同部门直播
 */
public class BroadCastListNodeDao extends RxDao<VideoBroadcastList> {

    public static final String GET_QUERY_IF_COUNT = "if_count";

    public static final String GET_QUERY_OFFSET = "$offset";

    public static final String GET_QUERY_LIMIT = "$limit";

    /**
     * Overwritten in getResourceUri when the user's node_id is present. The constructor value is kept when that
     * lookup throws OrgException or DaoException.
     */
    private String class_id;

    public BroadCastListNodeDao(String class_id) {

        this.class_id = class_id;
    }

    /**
     * Int offset and limit with a count, and no sort or catalog, unlike BroadCastListDao.
     */
    public Observable<VideoBroadcastList> get(int offset, int limit) {
        ArrayMap<String, String> mapQueries = new ArrayMap<>();
        mapQueries.put(GET_QUERY_OFFSET, String.valueOf(offset));
        mapQueries.put(GET_QUERY_LIMIT, String.valueOf(limit));
        mapQueries.put(GET_QUERY_IF_COUNT, "true");

        if (SmartLiveComConfig.issSmartLiveSupportOrgQuarantine()){
            return getAppendOrgid(mapQueries);
        }

        return get(mapQueries);
    }

    @Override
    protected String getResourceUri() {


        try {
            // Reads node_id from the current user's org ext info. A missing entry keeps the
            // current class_id; otherwise the value is turned into a string.
            Object node_id = Org.getIOrgManager().getUserInfo(UCManager.getInstance().getCurrentUserId()).getExtInfo()
                    .get("node_id");
            if (node_id != null) {
                class_id = "" + node_id;
            }
        } catch (OrgException e) {
            e.printStackTrace();
        } catch (DaoException e) {
            e.printStackTrace();
        }


        return String.format(SmartLiveEnvironment.getLiveServerHost() + "/api/broadcasts/class/%s", class_id);
    }
}
