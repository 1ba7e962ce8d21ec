/*
 * Lazily creates and caches one client per remote service, each built by ApiBuilder from a base
 * URL held by CourseV5Url or CourseHourUrl. Every getter takes the same steps: if its static field
 * is still null, it calls checkInit on the URL holder, builds the client for the matching
 * interface and stores it. Later calls return the cached instance. Because the fields are static,
 * a client keeps the base URL it was built with for the life of the process, and changing the URL
 * holder afterwards does not rebuild it.
 */
package com.nd.sdp.android.coursev5.sdk.api;

import com.nd.hy.ele.common.widget.api.ApiBuilder;

public class ServiceManager {

    /**
     * Each field is null until its getter first runs, and from then on holds the one client that
     * getter returns.
     */
    private static CdnApi cdnApi ;
    private static ClassHourActivityApi classHourActivityApi ;
    private static ActivityFrameWebApi activityFrameWebApi;
    private static ActivityFrameApi activityFrameApi;
    private static ActivityResApi activityResApi;
    private static ResGateWayApi resGateWayApi;
    private static ResourceApi resourceApi;
    private static BizCourseGateway bizCourseGateway;
    private static BizCourseApi bizCourseApi;
    private static FrameSyncApi frameSyncApi;

    /**
     * 获取docCdn服务
     */
    public static CdnApi getCdnApi() {
        if (cdnApi == null) {
            // checkInit and the URL lookup run only on the first call; once the client is cached,
            // later calls skip both.
            CourseV5Url.INSTANCE.checkInit();
            // ApiBuilder.build pairs the base URL with the interface type, and the result is kept
            // so every later call returns this same client.
            cdnApi = ApiBuilder.build(CourseV5Url.INSTANCE.getCdnUrl(), CdnApi.class);
        }
        return cdnApi;
    }

    /**
     * 获取播放配置接口
     */
    public static ClassHourActivityApi getClassHourActivityApi() {
        if (classHourActivityApi == null) {
            // Unlike the other getters, this one reads its base URL from CourseHourUrl, so that
            // holder is the one that must be initialised here.
            CourseHourUrl.INSTANCE.checkInit();
            classHourActivityApi = ApiBuilder.build(CourseHourUrl.INSTANCE.getClassHourActivityUrl(), ClassHourActivityApi.class);
        }
        return classHourActivityApi;
    }

    /**
     * 获取帧flash平台web接口
     */
    public static ActivityFrameWebApi getActivityFrameWebApi() {
        if (activityFrameWebApi == null) {
            CourseV5Url.INSTANCE.checkInit();
            // The web and API variants of the frame service use separate base URLs and keep
            // separate cached clients, so neither getter affects the other.
            activityFrameWebApi = ApiBuilder.build(CourseV5Url.INSTANCE.getActivityFrameWebUrl(), ActivityFrameWebApi.class);

        }
        return activityFrameWebApi;
    }

    /**
     * 获取帧flash平台API接口
     */
    public static ActivityFrameApi getActivityFrameApi() {
        if (activityFrameApi == null) {
            CourseV5Url.INSTANCE.checkInit();
            activityFrameApi = ApiBuilder.build(CourseV5Url.INSTANCE.getActivityFrameApiUrl(), ActivityFrameApi.class);

        }
        return activityFrameApi;
    }

    /**
     * 获取帧资源平台API接口
     */
    public static ActivityResApi getActivityResApi() {
        if (activityResApi == null) {
            CourseV5Url.INSTANCE.checkInit();
            activityResApi = ApiBuilder.build(CourseV5Url.INSTANCE.getActivityResUrl(), ActivityResApi.class);

        }
        return activityResApi;

    }

    /**
     * 获取资源网关服务
     */
    public static ResGateWayApi getResGateWayApi() {
        if (resGateWayApi == null) {
            CourseV5Url.INSTANCE.checkInit();
            resGateWayApi = ApiBuilder.build(CourseV5Url.INSTANCE.getResGateWayUrl(), ResGateWayApi.class);
        }
        return resGateWayApi;
    }

    /**
     * 获取资源索引服务
     */
    public static ResourceApi getResourceApi(){
        if(resourceApi == null){
            CourseV5Url.INSTANCE.checkInit();
            resourceApi = ApiBuilder.build(CourseV5Url.INSTANCE.getResourceUrl(), ResourceApi.class);
        }
        return resourceApi;
    }

    /**
     * 获取资源课程网关服务
     */
    public static BizCourseGateway getBizCourseGateway() {
        if (bizCourseGateway == null) {
            CourseV5Url.INSTANCE.checkInit();
            bizCourseGateway = ApiBuilder.build(CourseV5Url.INSTANCE.getBizCourseGatewayUrl(), BizCourseGateway.class);
        }
        return bizCourseGateway;
    }

    /**
     * 获取帧课程API服务
     */
    public static BizCourseApi getBizCourseApi() {
        if (bizCourseApi == null) {
            CourseV5Url.INSTANCE.checkInit();
            bizCourseApi = ApiBuilder.build(CourseV5Url.INSTANCE.getBizCourseApiUrl(), BizCourseApi.class);
        }
        return bizCourseApi;
    }

    /**
     * 获取帧同步服务
     */
    public static FrameSyncApi getFrameSyncApi() {
        if (frameSyncApi == null) {
            CourseV5Url.INSTANCE.checkInit();
            // The holder method here is named getFrameSyncApi, but its result is used as the base
            // URL in the same way as the other getters' URLs.
            frameSyncApi = ApiBuilder.build(CourseV5Url.INSTANCE.getFrameSyncApi(), FrameSyncApi.class);

        }
        return frameSyncApi;
    }

}
