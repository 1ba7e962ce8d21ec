/*
 * Deletes one watch-history entry by calling delete() on a path that ends in the id given to the
 * constructor. The biz-type header is built the same way as in the other MarsBaseDao subclasses
 * here.
 */
package com.nd.sdp.live.core.list.dao;

import android.text.TextUtils;

import com.nd.sdp.live.core.list.dao.resp.LiveHistroyListSingleDeleteResp;
import com.nd.sdp.live.host.core.alarm.dao.MarsBaseDao;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * 删除单条观看历史
 */
public class LiveHistroySingleDeleteDao extends MarsBaseDao<LiveHistroyListSingleDeleteResp, Object> {

    public String bussines_id;

    public LiveHistroySingleDeleteDao(String id){
        this.bussines_id = id;
    }


    @Override
    protected String getResourceUri() {
        // The field is public and is read here on each call, so reassigning it redirects the next
        // delete to a different entry.
        return SmartLiveEnvironment.getLiveServerHost() + "/api/watch/history/"+bussines_id;
    }

    @Override
    protected LiveHistroyListSingleDeleteResp doNet(Object entity) throws DaoException {
        return delete();
    }

    @Override
    public List<Header> constructHeadList() {
        // Returns null when the biz type is null or empty; otherwise it returns a one-element
        // header list.
        if(TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)){
            return null;
        }
        List<Header> headerList = new ArrayList<>();
        Header header = new BasicHeader("sdp-biz-type", SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE);
        headerList.add(header);
        return headerList;
    }
}
