/*
 * Fetches a CS token with the parent GetCSTokenDao logic, but getInterceptor returns its own new
 * list holding only a GetBlockCSTokenInterceptor, so token requests use the block-specific values.
 */
package com.nd.sdp.anrmonitor.dao;

import android.content.Context;

import com.nd.apm.PlutoApmConfig;
import com.nd.apm.cs.GetCSTokenDao;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

public class GetBlockCSTokenDao extends GetCSTokenDao {

    public GetBlockCSTokenDao(Context context, PlutoApmConfig config) {
        super(context, config);
    }

    @Override
    public List<Interceptor> getInterceptor() {
        List<Interceptor> list = new ArrayList<>();
        list.add(new GetBlockCSTokenInterceptor());
        return list;
    }
}
