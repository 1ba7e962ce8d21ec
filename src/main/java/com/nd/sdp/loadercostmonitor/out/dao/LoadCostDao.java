/*
 * Performs the network step for load-cost uploads on top of BaseCollectDao. doNet fills in the
 * request's build version, posts it with the inherited post and attaches the request to the
 * response.
 */
package com.nd.sdp.loadercostmonitor.out.dao;

import android.content.Context;

import com.torsavio.smartbaseutils.net.MarsNetException;
import com.nd.apm.PlutoApmConfig;
import com.nd.apm.collect.BaseCollectDao;

public class LoadCostDao extends BaseCollectDao<CollectLoadCostResp,CollectLoadCostReq> {
    public LoadCostDao(Context context, PlutoApmConfig plutoApmConfig) {
        super(context, plutoApmConfig);
    }

    @Override
    protected CollectLoadCostResp doNet(final CollectLoadCostReq collectLoadCostReq) throws MarsNetException {
        // A failure while adding the build version is printed, and the post still goes ahead.
        try {
            collectLoadCostReq.addBuildVersion(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        CollectLoadCostResp collectMonitorResp = post(collectLoadCostReq);
        collectMonitorResp.setReq(collectLoadCostReq);
        return collectMonitorResp;
    }
}
