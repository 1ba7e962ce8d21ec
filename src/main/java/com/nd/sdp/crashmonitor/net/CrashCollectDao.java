package com.nd.sdp.crashmonitor.net;

import android.content.Context;

import com.nd.apm.PlutoApmConfig;
import com.nd.sdp.crashmonitor.collect.BaseQCDao;
import com.nd.sdp.crashmonitor.collect.resp.CollectionResp;

/**
 * Posts crash reports to {server}/crash with the QC signature headers.
 */
public class CrashCollectDao extends BaseQCDao<CollectionResp, CrashReportReq> {

    public CrashCollectDao(Context context, PlutoApmConfig config) {
        super(context, config);
    }

    @Override
    protected String getResourceUri() {
        return config.getServerHost() + "/crash";
    }

    @Override
    protected CollectionResp doNet(CrashReportReq req) throws MarsNetException {
        return post(req);
    }
}
