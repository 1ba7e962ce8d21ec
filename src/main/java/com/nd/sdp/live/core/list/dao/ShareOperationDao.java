/*
 * Records a share of a live broadcast by posting a ShareOperationReq to the live server host, not
 * the replay host that the other DAOs here use. The broadcast id and the share type are fixed at
 * construction, and both go into the path. doNet forwards its request object to the inherited
 * post() and returns a ShareOperationResp.
 */
package com.nd.sdp.live.core.list.dao;

import android.text.TextUtils;

import com.nd.sdp.live.core.list.dao.req.ShareOperationReq;
import com.nd.sdp.live.core.list.dao.resp.ShareOperationResp;
import com.nd.sdp.live.host.core.alarm.dao.MarsBaseDao;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * Description:
 * 分享操作的 Dao，记录分享信息
 *
 */

public class ShareOperationDao extends MarsBaseDao<ShareOperationResp, ShareOperationReq> {

    private String sid = "";
    private String bid = "";

    /**
     * 记录直播的分享信息
     * @param bussinesid 直播 id
     * @param sharetype 分享类型
     */
    public ShareOperationDao(String bussinesid, String sharetype) {
        // Both fields default to the empty string, but these assignments always replace them, so a
        // null argument ends up as null in the path.
        sid = sharetype;
        bid = bussinesid;
    }

    @Override
    protected String getResourceUri() {
        // The path puts the broadcast id first and the share type second, for example
        // /api/broadcasts/share/{bid}/{sid}.
        return SmartLiveEnvironment.getLiveServerHost() + "/api/broadcasts/share/" + bid + "/" + sid;
    }

    @Override
    protected ShareOperationResp doNet(ShareOperationReq req) throws DaoException {
        return post(req);
    }

    @Override
    public List<Header> constructHeadList() {
        if (TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)) {
            return null;
        }

        List<Header> headers = new ArrayList<>();

        headers.add(new BasicHeader("sdp-biz-type", SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE));

        return headers;
    }
}
