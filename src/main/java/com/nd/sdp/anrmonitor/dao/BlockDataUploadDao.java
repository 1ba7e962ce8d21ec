/*
 * Uploads block-monitor requests through the base collect DAO: doNet sends the BlockMonitorReq
 * with the inherited post and returns the parsed BlockMonitorResp, letting MarsNetException
 * propagate.
 */
package com.nd.sdp.anrmonitor.dao;

import android.content.Context;

import com.torsavio.smartbaseutils.net.MarsNetException;
import com.nd.apm.PlutoApmConfig;
import com.nd.apm.collect.BaseCollectDao;

public class BlockDataUploadDao extends BaseCollectDao<BlockMonitorResp, BlockMonitorReq> {

    public BlockDataUploadDao(Context context, PlutoApmConfig config) {
        super(context, config);
    }

    @Override
    protected BlockMonitorResp doNet(BlockMonitorReq request) throws MarsNetException {
        return post(request);
    }
}
