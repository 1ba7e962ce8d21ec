/*
 * Stop and config sync succeed at once by emitting a single null and completing. The system check
 * is delegated to a new QueryStateDao, whose observable is requested with a null argument. Loader
 * setup does nothing, so the target handler never receives a message in this state.
 */
package com.nd.pluto.apm.state;

import android.content.Context;
import android.os.Handler;

import com.nd.apm.PlutoApmConfig;
import com.nd.pluto.apm.net.QueryStateDao;
import com.nd.pluto.apm.net.resp.QueryStateResp;

import rx.Observable;

public class AllRunningState extends ApmState {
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
