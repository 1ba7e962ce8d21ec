/*
 * Fetches a content-service upload token from the configured QC server at host plus "/cs/token",
 * reusing the header and client setup of BaseQCDao. It is abstract, so it is used through a
 * subclass.
 */
package com.nd.apm.cs;

import android.content.Context;

import com.torsavio.smartbaseutils.net.MarsNetException;
import com.torsavio.smartbaseutils.net.bean.MarsNetEntity;
import com.nd.apm.PlutoApmConfig;
import com.nd.apm.collect.BaseQCDao;
import com.nd.apm.cs.bean.GetTokenEntity;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;

public abstract class GetCSTokenDao extends BaseQCDao<GetTokenEntity, MarsNetEntity> {

    private String fileFullName;

    public GetCSTokenDao(Context context, PlutoApmConfig config) {
        super(context, config);
    }

    @Override
    public ConnectionPool getConnectionPool() {
        return new ConnectionPool(3, 3, TimeUnit.SECONDS);
    }

    @Override
    protected String getResourceUri() {
        // config must not be null here, since its server host is read on every call.
        return config.getServerHost() + "/cs/token";
    }


    @Override
    protected GetTokenEntity doNet(MarsNetEntity reqEntity) throws MarsNetException {
        // The request entity is ignored, and the token comes from delegating to get().
        return get();
    }

    public void setFileFullName(String fileFullName) {
        this.fileFullName = fileFullName;
    }
}
