/*
 * Supplies the server time without a request of its own by reading the service time carried in the
 * login response from LoginDataManager.
 */
package com.nd.sdp.live.core.mmyzone.dao;

import com.nd.sdp.live.core.mmyzone.dao.resp.GetServerTimeResp;
import com.nd.sdp.live.core.mmyzone.dao.resp.LoginResp;
import com.nd.sdp.live.core.util.LoginDataManager;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;

import rx.Observable;
import rx.functions.Func1;

public class GetServerTimeDao {
    public Observable<GetServerTimeResp> getObservable(MarsNetEntity marsNetEntity) {
        return LoginDataManager.getLoginResp().flatMap(new Func1<LoginResp, Observable<GetServerTimeResp>>() {
            @Override
            public Observable<GetServerTimeResp> call(LoginResp loginResp) {
                GetServerTimeResp getServerTimeResp = new GetServerTimeResp();
                // A null login response still yields a response object, with server_time left
                // unset.
                if (loginResp != null) {
                    getServerTimeResp.setServer_time(loginResp.getServiceTime());
                }
                return Observable.just(getServerTimeResp);
            }
        });
    }
}
