/*
 * Fetches a cloud-storage upload token with a GET to the configured server host plus /cs/token,
 * using the signed headers and the client from BaseQCDao. The class is abstract and meant to be
 * subclassed.
 */
package com.nd.sdp.crashmonitor.cs;

import android.content.Context;

import com.nd.apm.PlutoApmConfig;
import com.nd.sdp.crashmonitor.collect.BaseQCDao;
import com.nd.sdp.crashmonitor.cs.bean.GetTokenEntity;
import com.nd.sdp.crashmonitor.net.MarsNetException;
import com.nd.sdp.crashmonitor.net.bean.MarsNetEntity;

public abstract class GetCSTokenDao extends BaseQCDao<GetTokenEntity, MarsNetEntity> {

    private String fileFullName;

    public GetCSTokenDao(Context context, PlutoApmConfig config) {
        super(context, config);
    }

    @Override
    protected String getResourceUri() {
        return config.getServerHost() + "/cs/token";
    }

    @Override
    protected GetTokenEntity doNet(MarsNetEntity data) throws MarsNetException {
        return get();
    }

    public void setFileFullName(String fileFullName) {
        this.fileFullName = fileFullName;
    }
}
