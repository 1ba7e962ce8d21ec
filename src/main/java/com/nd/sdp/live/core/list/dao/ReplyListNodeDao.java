/*
 * Fetches a page of replays for a class node from the replay host. getResourceUri first tries to
 * replace the stored class_id with the node_id from the current user's extended org info, and only
 * then formats the path. The request URL therefore depends on the user who is logged in when the
 * request is built. getListNodeData sends only offset and limit, and the org-quarantine switch
 * chooses getAppendOrgid or get.
 */
package com.nd.sdp.live.core.list.dao;

import androidx.collection.ArrayMap;

import com.nd.sdp.live.core.base.dao.RxDao;
import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.sdp.live.core.list.bean.ReplayList;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.Org;
import com.nd.social3.org.OrgException;

import rx.Observable;

/**
 * Description:
 * 拼接url
 * 获取节点回放
 *
 */

public class ReplyListNodeDao extends RxDao<ReplayList> {

    /**
     * The constructor value is only a fallback, because getResourceUri replaces it whenever the
     * user has a node_id.
     */
    String class_id;
    public ReplyListNodeDao(String class_id){
        this.class_id = class_id;
    }

    // 请求最大条数
    public final static String GET_QUERY_LIMIT = "$limit";
    // 请求偏移量
    public final static String GET_QUERY_OFFSET = "$offset";

    @Override
    protected String getResourceUri() {
        // node_id is read from the current user's extended info. A missing value keeps class_id.
        try {
            Object nodeId = Org.getIOrgManager().
                    getUserInfo(UCManager.getInstance().getCurrentUserId()).
                    getExtInfo().get("node_id");
            if (nodeId != null) {
                // The replacement is written back to the field, so later calls keep this node id
                // even when a later lookup finds none.
                class_id = "" + nodeId;
            }
        } catch (OrgException e) {
            // Lookup failures are only printed, and the path then uses whatever class_id currently
            // holds.
            e.printStackTrace();
        } catch (DaoException e) {
            e.printStackTrace();
        }
        return String.format(SmartLiveEnvironment.getReplayServerHost() + "/api/replays/class/%s", class_id);
    }

    /**
     * Only offset and limit are sent, and the class in the path selects which replays come back.
     */
    public Observable<ReplayList> getListNodeData(int offset, int limit) {
        ArrayMap<String, String> params = new ArrayMap<>();

        params.put(GET_QUERY_OFFSET, String.valueOf(offset));
        params.put(GET_QUERY_LIMIT, String.valueOf(limit));

        // 通过漫游隔离的开关来控制是否追加域内参数
        if (SmartLiveComConfig.issSmartLiveSupportOrgQuarantine()) {
            return getAppendOrgid(params);
        } else {
            return get(params);
        }
    }
}
