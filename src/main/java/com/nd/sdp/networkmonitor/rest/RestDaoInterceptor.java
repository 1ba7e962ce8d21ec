/*
 * Sits in the REST interceptor chain, times each call and hands the outcome to a background
 * MafInsertDatabaseRunnable when WhiteAccess.pass allows it. Wall-clock time marks the start of
 * the call, while elapsedRealtime measures its duration and is not affected by clock changes. A
 * ResourceException is recorded and then rethrown, so callers see the same failure as without
 * monitoring.
 */
package com.nd.sdp.networkmonitor.rest;

import android.content.Context;
import android.os.SystemClock;

import com.nd.android.smartcan.network.NetworkRequest;
import com.nd.apm.PlutoApmConfig;
import com.nd.apm.bridge.ILoaderBridge;
import com.nd.apm.utils.RxSchedulers;
import com.nd.sdp.networkmonitor.WhiteAccess;
import com.nd.smartcan.core.http.Interceptor;
import com.nd.smartcan.core.restful.ResourceException;

import org.apache.http.HttpResponse;

public class RestDaoInterceptor implements Interceptor {
    private Context context;
    private ILoaderBridge loaderBridge;

    public RestDaoInterceptor(Context context, ILoaderBridge loaderBridge) {
        this.context = context;
        this.loaderBridge = loaderBridge;
    }

    @Override
    public HttpResponse intercept(Chain chain) throws ResourceException {

        long timeMillis = System.currentTimeMillis();
        long elapsed = SystemClock.elapsedRealtime();

        NetworkRequest request = chain.getNetworkRequest();

        HttpResponse response;

        try {
            response = chain.proceed(request);
            // A null response is passed back to the caller but not recorded.
            if (response != null) {
                record(request, response, null, timeMillis, SystemClock.elapsedRealtime() - elapsed);
            }
        } catch (ResourceException e) {
            record(request, null, e, timeMillis, SystemClock.elapsedRealtime() - elapsed);

            throw e;
        }

        return response;

    }

    private void record(NetworkRequest request, HttpResponse response, ResourceException exception,
                        long timeMillis, long elapsed) {
        // Same status rule as MafInsertDatabaseRunnable; here the code feeds the WhiteAccess
        // filter.
        int statusCode = 1000;
        if (exception != null) {
            if (exception != null && exception.getStatus() != null) {
                statusCode = exception.getStatus().getCode();
            }
        } else {
            if (response != null && response.getStatusLine() != null) {
                statusCode = response.getStatusLine().getStatusCode();
            }
        }
        // Without a bridge there is no config or uid, so the call goes unrecorded.
        if (loaderBridge == null) {
            return;
        }
        PlutoApmConfig apmConfig = loaderBridge.getPlutoApmConfig();
        if (WhiteAccess.pass(context, apmConfig, request.getUrl(), statusCode)) {
            // Saving runs on a shared executor so the network call does not wait on the database.
            RxSchedulers.getMultiExecutorService()
                    .execute(new MafInsertDatabaseRunnable(context, apmConfig.getUid(), request,
                            response, exception, timeMillis, elapsed));
        }
    }
}
