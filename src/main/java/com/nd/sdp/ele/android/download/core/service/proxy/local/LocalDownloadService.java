/*
 * Writes ServiceType.LOCAL into a ServicePrefCache built from the application context, then runs
 * DownloadService.onCreate, so the type is stored before base setup.
 */
package com.nd.sdp.ele.android.download.core.service.proxy.local;

import com.nd.sdp.ele.android.download.core.service.DownloadService;
import com.nd.sdp.ele.android.download.core.service.ServiceType;
import com.nd.sdp.ele.android.download.core.service.cache.ServicePrefCache;

/**
 * 本地代理Service
 */
public class LocalDownloadService extends DownloadService {

    @Override
    public void onCreate() {
        ServicePrefCache spc = new ServicePrefCache(getApplicationContext());
        spc.setServiceType(ServiceType.LOCAL);
        super.onCreate();
    }

}
