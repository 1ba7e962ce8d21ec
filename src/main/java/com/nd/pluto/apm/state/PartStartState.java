/*
 * Behaves like AllRunningState: stop and sync each emit one null and complete, and the system
 * check comes from QueryStateDao queried with a null argument. Loader setup does nothing, so the
 * handler gets no message.
 */
package com.nd.pluto.apm.state;

import android.content.Context;
import android.os.Handler;

import com.nd.apm.PlutoApmConfig;
import com.nd.pluto.apm.net.QueryStateDao;
import com.nd.pluto.apm.net.resp.QueryStateResp;

import rx.Observable;

public class PartStartState extends ApmState {
    @Override
    public Observable<Void> stop() {
        return Observable.just(null);
    }

    @Override
    public Observable<Void> syncConfig() {
        return Observable.just(null);
    }

    @Override
    public Observable<QueryStateResp> checkSystem(Context context, PlutoApmConfig config) {
        return new QueryStateDao(context, config).getObservable(null);
    }

    @Override
    public void initQcManager(int what, Handler target) {

    }
}
