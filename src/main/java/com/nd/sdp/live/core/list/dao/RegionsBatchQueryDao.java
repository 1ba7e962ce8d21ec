/*
 * Looks up locations for IP addresses in one batch by sending a RegionsBatchQueryReq through
 * patch() to a guest path on the live server. constructHeadList supplies the headers.
 */
package com.nd.sdp.live.core.list.dao;

import android.text.TextUtils;

import com.nd.sdp.live.core.list.dao.req.RegionsBatchQueryReq;
import com.nd.sdp.live.core.list.dao.resp.RegionsBatchQueryResp;
import com.nd.sdp.live.host.core.alarm.dao.MarsBaseDao;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * 获取ip 对应的位置
 */
public class RegionsBatchQueryDao extends MarsBaseDao<RegionsBatchQueryResp, RegionsBatchQueryReq> {
	@Override
	protected String getResourceUri() {
		return  SmartLiveEnvironment.getLiveServerHost() +  "/guest/regions/actions/batch_query";
	}

	@Override
	protected RegionsBatchQueryResp doNet(RegionsBatchQueryReq entity) throws DaoException {
		// The whole request entity goes to patch(), so every address to resolve is passed in this
		// single call.
		return patch(entity);
	}

	@Override
	public List<Header> constructHeadList() {
		// A null or empty biz type yields null; otherwise exactly one sdp-biz-type header is
		// returned.
		if(TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)){
			return null;
		}
		List<Header> headerList = new ArrayList<>();
		Header header = new BasicHeader("sdp-biz-type", SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE);
		headerList.add(header);
		return headerList;
	}
}
