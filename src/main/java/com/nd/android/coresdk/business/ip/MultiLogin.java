package com.nd.android.coresdk.business.ip;

import com.nd.android.coresdk.business.IBusiness;
import com.nd.android.coresdk.common.enumConst.Platform;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * The user's sign-ins on several devices: which devices are signed in, where their addresses are,
 * and signing one of them out.
 */
public interface MultiLogin extends IBusiness {
    Observable<ArrayList<IpLocationInfo>> queryLocationByIp(ArrayList<String> ipList);

    void forceOffline(Platform platform, long pointId);

    Observable<List<LoginDetailInfo>> getLoginDetailObservable();
}
