/*
 * Fetches the server's collection state for this device. It serves a cached copy while that copy
 * is under a day old and otherwise posts a fresh query to the status endpoint. Both paths
 * normalize the response with judge before emitting it. The network path stores its result through
 * LoaderState, so later subscriptions read the cache.
 */
package com.nd.pluto.apm.net;

import android.content.Context;

import com.torsavio.smartbaseutils.net.MarsNetException;
import com.torsavio.smartbaseutils.net.Retry;
import com.nd.apm.MafLog;
import com.nd.apm.PlutoApmConfig;
import com.nd.apm.collect.BaseQCDao;
import com.nd.apm.utils.AppUtils;
import com.nd.apm.utils.DeviceUtils;
import com.nd.pluto.apm.cache.LoaderState;
import com.nd.pluto.apm.net.req.QueryStateReq;
import com.nd.pluto.apm.net.resp.QueryStateResp;

import rx.Observable;
import rx.Subscriber;

public class QueryStateDao extends BaseQCDao<QueryStateResp, QueryStateReq> {
    public QueryStateDao(Context context, PlutoApmConfig config) {
        super(context, config);
    }

    @Override
    protected String getResourceUri() {
        return config.getServerHost() + "/api/collect/status/query";
    }

    @Override
    protected QueryStateResp doNet(QueryStateReq req) throws MarsNetException {
        return post(req);
    }

    @Override
    public Observable<QueryStateResp> getObservable(QueryStateReq req) {
        return Observable.create(new Observable.OnSubscribe<QueryStateResp>(){

            @Override
            public void call(Subscriber<? super QueryStateResp> subscriber) {
                // On onError, retry asks Retry(3) whether to resubscribe; each resubscription
                // re-checks staleness, so it re-enters this cache-or-network choice.
                if (LoaderState.isOutOfTime(context)) {
                    MafLog.log("QueryState --> get by network");
                    getByNetwork(subscriber);
                } else {
                    MafLog.log("QueryState --> get by cache");
                    getByCache(subscriber);
                }
                subscriber.onCompleted();

            }
        }).retry(new Retry(3));
    }

    private void getByCache(Subscriber<? super QueryStateResp> subscriber) {
        QueryStateResp resp = LoaderState.readContent(context);
        // With nothing cached, a synthetic response with error_code 404 is emitted; judge then
        // disables all five types and isRegistered reports false.
        if (resp == null) {
            QueryStateResp r = new QueryStateResp();
            r.setError_code(404);
            r.setMessage("");
            r.setSuccess(false);
            r.judge();
            subscriber.onNext(r);
        } else {
            resp.judge();
            subscriber.onNext(resp);
        }
    }

    private void getByNetwork(Subscriber<? super QueryStateResp> subscriber) {

        QueryStateReq req = new QueryStateReq();

        //预获取内容
        req.setApp_version(AppUtils.getAppVersionName(context));
        req.setClient_id(AppUtils.getDeviceID(context));
        // The version, client id and root flag are filled here; the constructor has already taken
        // the Build fields.
        req.setIs_root(DeviceUtils.isRoot());

        QueryStateResp resp;
        try {
            resp = doNet(req);
            MafLog.log("server state : " + resp.toString());
            // judge runs before syncContent so that the cached copy already carries the
            // all-disabled list when error_code is positive.
            resp.judge();

            //storage
            LoaderState.syncContent(context, resp);

            subscriber.onNext(resp);

        } catch (Exception e) {
            subscriber.onError(e);
        }
    }
}
