/*
 * Lazily builds one cached client per API interface, each bound to a base URL from
 * ActivityFrameUrl. Every getter first calls checkInit so the URL is resolved before
 * ApiBuilder.build runs. After that, the cached client is returned unchanged. Later changes to
 * ActivityFrameUrl therefore do not reach a client that is already built.
 */
package com.nd.sdp.android.activityframe.sdk.api;

import com.nd.hy.ele.common.widget.api.ApiBuilder;

public class ServiceManager {
    private static ActivityFrameApi activityFrameApi;
    private static ActivityResApi activityResApi;
    private static ResGateWayApi resGateWayApi;

    public static ActivityFrameApi getActivityFrameApi() {
        if (activityFrameApi == null) {
            // Initialisation has to happen here, before the URL is read; otherwise
            // getActivityFrameUrl could still be null.
            ActivityFrameUrl.INSTANCE.checkInit();
            activityFrameApi = ApiBuilder.build(ActivityFrameUrl.INSTANCE.getActivityFrameUrl(), ActivityFrameApi
                    .class);
        }
        return activityFrameApi;
    }

    public static ActivityResApi getActivityResApi() {
        if (activityResApi == null) {
            ActivityFrameUrl.INSTANCE.checkInit();
            activityResApi = ApiBuilder.build(ActivityFrameUrl.INSTANCE.getActivityResUrl(), ActivityResApi.class);
        }
        return activityResApi;
    }

    public static ResGateWayApi getResGateWayApi() {
        if (resGateWayApi == null) {
            ActivityFrameUrl.INSTANCE.checkInit();
            resGateWayApi = ApiBuilder.build(ActivityFrameUrl.INSTANCE.getResGateWayUrl(), ResGateWayApi.class);
        }
        return resGateWayApi;
    }
}
