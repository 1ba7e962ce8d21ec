/*
 * Fetches the device IP with a GET to the configured server host plus /api/ip.
 * NetworkChangePresenter builds one of these for each IP request.
 */
package com.nd.sdp.networkmonitor.networkchange.qc;

import android.content.Context;

import com.torsavio.smartbaseutils.net.MarsNetException;
import com.nd.apm.PlutoApmConfig;
import com.nd.apm.collect.BaseQCDao;

public class GetIPDao extends BaseQCDao<GetIPResp,GetIPReq> {
    public GetIPDao(Context context, PlutoApmConfig config) {
        super(context, config);
    }

    @Override
    protected String getResourceUri() {
        return config.getServerHost() + "/api/ip";
    }

    @Override
    protected GetIPResp doNet(GetIPReq o) throws MarsNetException {
        // The request argument is not read here.
        return get();
    }
}
