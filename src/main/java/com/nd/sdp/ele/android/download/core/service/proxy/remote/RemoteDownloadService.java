/*
 * Writes ServiceType.REMOTE into a ServicePrefCache built from the application context, then runs
 * DownloadService.onCreate, so the type is stored before base setup begins.
 */
package com.nd.sdp.ele.android.download.core.service.proxy.remote;

import com.nd.sdp.ele.android.download.core.service.DownloadService;
import com.nd.sdp.ele.android.download.core.service.ServiceType;
import com.nd.sdp.ele.android.download.core.service.cache.ServicePrefCache;

/**
 * 远程代理Service
 */
public class RemoteDownloadService extends DownloadService {

    @Override
    public void onCreate() {
        ServicePrefCache spc = new ServicePrefCache(getApplicationContext());
        spc.setServiceType(ServiceType.REMOTE);
        super.onCreate();
    }
}
