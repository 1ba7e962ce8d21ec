/*
 * Requests the live server's current time and returns the response unchanged, adding the same
 * optional business-type header as the config request.
 */
package com.nd.sdp.livepush.core.common.dao.bean.dao;

import android.text.TextUtils;

import com.nd.sdp.livepush.core.base.dao.MarsBaseDao;
import com.nd.sdp.livepush.core.base.dao.MarsNetEntity;
import com.nd.sdp.livepush.core.base.model.SmartLivePushEnvironment;
import com.nd.sdp.livepush.core.common.dao.bean.dao.resp.GetServerTimeResp;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * 使用Mars组件框架的Dao模板
 * 1.继承自MarsBaseDao<BaseEntity, MarsNetEntity>
 * 2.尽量不要在doNet方法中操作数据库
 * 3.如需使用本地操作进行组织,在本类中新增本地操作类
 */
public class GetServerTimeDao extends MarsBaseDao<GetServerTimeResp, MarsNetEntity> {


    @Override
    protected String getResourceUri() {
        // Host followed by "/api/server_time"; unlike the config request, it has no organisation
        // id in the path.
        return SmartLivePushEnvironment.getLiveServerHost() + "/api/server_time";
    }

    @Override
    protected GetServerTimeResp doNet(MarsNetEntity param) throws DaoException {
        // No static state is updated; callers use only the returned response.
        return get();
    }

    /**
     * 此处将业务类型动态附加到HttpHeader
     */
    @Override
    public List<Header> constructHeadList() {
        // An empty or null business type means no header list; otherwise there is a single
        // "sdp-biz-type" header.
        if (TextUtils.isEmpty(SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE)) {
            return null;
        }
        List<Header> headers = new ArrayList<Header>();
        Header header = new BasicHeader("sdp-biz-type", SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE);
        headers.add(header);
        return headers;
    }

}
