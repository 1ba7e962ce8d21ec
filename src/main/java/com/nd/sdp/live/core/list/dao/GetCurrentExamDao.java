/*
 * Fetches the questionnaire data for a live session by sending a GET to the exams endpoint on the
 * question service host. The live id is put into the liveId query parameter. The no-argument
 * constructor keeps the field's default value, so the id can also be set later through the
 * package-private field. The parsed reply is a BroadcastExamResp. An sdp-biz-type header is
 * attached when configured.
 */
package com.nd.sdp.live.core.list.dao;

import android.text.TextUtils;

import com.nd.sdp.live.core.list.dao.resp.BroadcastExamResp;
import com.nd.sdp.live.host.core.alarm.dao.MarsBaseDao;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * 获取问卷接口
 */
public class GetCurrentExamDao extends MarsBaseDao<BroadcastExamResp, MarsNetEntity> {

    /**
     * This field is package-private rather than private, so classes in the same package can change
     * the id between requests.
     */
    String liveId = "";

    public GetCurrentExamDao() {

    }

    public GetCurrentExamDao(String liveId) {
        this.liveId = liveId;
    }

    @Override
    protected String getResourceUri() {
        // The id is placed into the query string as given, without URL encoding. Example: id "77"
        // gives "/v1/exams?liveId=77".
        return String.format(SmartLiveEnvironment.getQuestionUrlHost() + "/v1/exams?liveId=%s", liveId);
    }

    @Override
    protected BroadcastExamResp doNet(MarsNetEntity netEntity) throws DaoException {
        // GET without a body. The netEntity argument is ignored.
        return get();
    }

    @Override
    public List<Header> constructHeadList() {
        // An empty biz type gives null instead of the one-header list.
        if (TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)) {
            return null;
        }
        List<Header> headerList = new ArrayList<>();
        BasicHeader header = new BasicHeader("sdp-biz-type", SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE);
        headerList.add(header);
        return headerList;
    }

}
