/*
 * Builds and caches the Retrofit proxies for the progress and userdata services. Each getter
 * resolves the base URL through EleReportUrl on first use and afterwards returns the same cached
 * proxy, so later URL changes do not reach it.
 */
package com.nd.sdp.android.ele.progress.report.service;

import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.ele.common.widget.util.CommonJsonConverter;
import com.nd.hy.ele.common.widget.util.CommonRetrofitErrorHandler;
import com.nd.sdp.android.ele.progress.report.service.api.ProgressApi;
import com.nd.sdp.android.ele.progress.report.service.api.UserDataApi;
import com.nd.sdp.android.uc.client.UcClient;

import retrofit.RestAdapter;

public class ServiceManager {

    private static ProgressApi progressApi;
    private static UserDataApi userDataApi;

    private ServiceManager() {}

    public static ProgressApi getProgressApi() {
        if(progressApi == null) {
            // Must run before reading progressUrl, which stays null until SdpConfigUtil.initUrl
            // writes it.
            EleReportUrl.INSTANCE.initUrl();
            progressApi = buildApi(EleReportUrl.INSTANCE.progressUrl, ProgressApi.class);
        }
        return progressApi;
    }

    public static UserDataApi getUserDataApi() {
        if(userDataApi == null) {
            EleReportUrl.INSTANCE.initUrl();
            userDataApi = buildApi(EleReportUrl.INSTANCE.userDataUrl, UserDataApi.class);
        }
        return userDataApi;
    }

    /**
     * Every proxy gets the same stack: JSON through the shared Jackson mapper, UcClient for
     * transport, and a common error handler.
     */
    private static <T> T buildApi(String endPoint, Class<T> target) {
        return new RestAdapter.Builder()
                .setEndpoint(endPoint)
                .setConverter(new CommonJsonConverter(ObjectMapperUtils.getMapperInstance()))
                .setClient(new UcClient())
                .setErrorHandler(new CommonRetrofitErrorHandler())
                .build().create(target);
    }

}
