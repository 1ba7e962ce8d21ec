/*
 * Creates a new approval form by posting an ApplySubmitRequest to the forms collection and reading
 * back an ApplySubmitResp.
 */
package com.nd.sdp.live.core.mapply.dao;

import android.text.TextUtils;

import com.nd.sdp.live.core.mapply.dao.req.ApplySubmitRequest;
import com.nd.sdp.live.core.mapply.dao.resp.ApplySubmitResp;
import com.nd.sdp.live.host.core.alarm.dao.MarsBaseDao;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

import rx.Observable;

/**
 * 提交审批
 */

public class ApplySubmitDao extends MarsBaseDao<ApplySubmitResp, ApplySubmitRequest> {
    @Override
    protected String getResourceUri() {
        return SmartLiveEnvironment.getLiveServerHost() + "/api/forms";
    }

    @Override
    public Observable<ApplySubmitResp> getObservable(ApplySubmitRequest Request) {
        // setImage runs on the request before the observable is created, so the posted body
        // reflects its result; a null request fails at this line.
        Request.setImage();
        // Goes through the base getObservableAnyTime path with the argument 1 instead of the
        // default observable.
        return super.getObservableAnyTime(Request, 1);
    }

    @Override
    protected ApplySubmitResp doNet(ApplySubmitRequest apiPostEntity) throws DaoException {
        return post(apiPostEntity);
    }

    @Override
    public List<Header> constructHeadList() {
        // Returns null rather than an empty list when no business type is configured.
        if (TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)) {
            return null;
        }
        List<Header> headerList = new ArrayList<>();
        headerList.add(new BasicHeader("sdp-biz-type", SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE));
        return headerList;
    }
}
