/*
 * Fetches the organisation's configuration from the live server and copies its values into
 * process-wide static fields: OrgConfig here and VLC_Config for the chat room. Other code reads
 * those statics afterwards, for example when CompPage_QuickBroadcast picks a push screen by
 * PRODUCT_TYPE. Each request may carry a business-type header.
 */
package com.nd.sdp.livepush.core.common.dao.bean.dao;

import android.text.TextUtils;

import com.torsavio.chatroom.VLC_Config;
import com.nd.sdp.livepush.core.base.dao.MarsBaseDao;
import com.nd.sdp.livepush.core.base.dao.MarsNetEntity;
import com.nd.sdp.livepush.core.base.model.SmartLivePushEnvironment;
import com.nd.sdp.livepush.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.livepush.core.common.dao.bean.dao.resp.OrgConfigResp;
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
public class GetOrgConfigDao extends MarsBaseDao<OrgConfigResp, MarsNetEntity> {


    @Override
    protected String getResourceUri() {
        // Host, then "/api/configs/", then the current organisation id.
        return SmartLivePushEnvironment.getLiveServerHost() + "/api/configs/"  + SmartLiveSDPManager.instance.getOrgID();
    }

    @Override
    protected OrgConfigResp doNet(MarsNetEntity param) throws DaoException {
        OrgConfigResp rsp = get();
        // The statics are written before the response is returned. Code that reads them before any
        // doNet has finished sees the defaults, such as PRODUCT_TYPE 1.
        GetOrgConfigDao.OrgConfig.SHOW_NUM = rsp.getShow_num();
        GetOrgConfigDao.OrgConfig.PRODUCT_TYPE = rsp.getProduct_type();
        VLC_Config.CHATROOM_STATUS = rsp.getChatroom_status();
        VLC_Config.IF_LIMIT_MSG = rsp.getIf_limit_msg();
        VLC_Config.MSG_FREQUENCY = rsp.getMsg_frequency();
        VLC_Config.IF_SHOW_VIP = rsp.getIf_show_vip();
        VLC_Config.IF_SHOW_GRADE = rsp.getIf_show_grade();
        return rsp;
    }

    /**
     * 此处将业务类型动态附加到HttpHeader
     */
    @Override
    public List<Header> constructHeadList() {
        // With no business type set, no header list is returned. Otherwise the list holds exactly
        // one "sdp-biz-type" header.
        if (TextUtils.isEmpty(SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE)) {
            return null;
        }
        List<Header> headers = new ArrayList<Header>();
        Header header = new BasicHeader("sdp-biz-type", SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE);
        headers.add(header);
        return headers;

    }

    /**
     * Static holders shared by the whole process, overwritten on each successful doNet.
     */
    public static class OrgConfig {
        /**
         * 服务器商务参数
         */
        public static long SHOW_NUM = 0;

        /**
         * 产品类型 1:政企 2:娱乐
         */
        public static long PRODUCT_TYPE = 1;


    }
}
