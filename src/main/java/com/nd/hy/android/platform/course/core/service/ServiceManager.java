/*
 * Static registry that lazily creates and caches one HTTP client per course service. On its first
 * call, each getter asks EleCourseUrl to run its one-time URL setup, reads the matching base URL
 * and builds the interface through ApiBuilder. Later calls return the cached client, so a URL
 * changed afterwards does not reach a client that is already built.
 */
package com.nd.hy.android.platform.course.core.service;

import com.nd.hy.android.platform.course.core.service.api.AuxoCourseApi;
import com.nd.hy.android.platform.course.core.service.api.ClientApi;
import com.nd.hy.android.platform.course.core.service.api.CourseNoteApi;
import com.nd.hy.android.platform.course.core.service.api.CourseTimerApi;
import com.nd.hy.android.platform.course.core.service.api.ResourceGatewayApi;
import com.nd.hy.android.platform.course.core.service.api.StaticCdnApi;
import com.nd.hy.android.platform.course.core.service.api.UserDataApi;
import com.nd.hy.ele.common.widget.api.ApiBuilder;

public class ServiceManager {

    private static ClientApi clientApi;
    private static CourseNoteApi noteApi;
    private static StaticCdnApi cdnApi;
    private static AuxoCourseApi auxoCourseApi;
    private static CourseTimerApi timerApi;
    private static UserDataApi userDataApi;
    private static ResourceGatewayApi resourceGatewayApi;

    /**
     * Private constructor: the class is used only through its static members.
     */
    private ServiceManager() {
    }

    public static UserDataApi getUserDataApi() {

        if (userDataApi == null) {

            // Setup runs before the URL is read so that anything SdpConfigUtil.initUrl assigns is
            // in place; once hasInit is true, the call returns at once.
            EleCourseUrl.INSTANCE.initUrl();
            userDataApi = buildApi(EleCourseUrl.INSTANCE.getUserDataUrl(), UserDataApi.class);
        }
        return userDataApi;
    }

    public static ClientApi getClientApi() {

        if (clientApi == null) {

            EleCourseUrl.INSTANCE.initUrl();
            // For example, the first getClientApi call builds from getBaseUrl(); a second call
            // skips this block because clientApi is no longer null.
            clientApi = buildApi(EleCourseUrl.INSTANCE.getBaseUrl(), ClientApi.class);
        }
        return clientApi;
    }

    public static StaticCdnApi getCdnApi() {

        if (cdnApi == null) {
            EleCourseUrl.INSTANCE.initUrl();
            cdnApi = buildApi(EleCourseUrl.INSTANCE.getStaticCdnUrl(), StaticCdnApi.class);
        }
        return cdnApi;
    }

    public static CourseNoteApi getNoteApi() {
        if (noteApi == null) {
            EleCourseUrl.INSTANCE.initUrl();
            noteApi = buildApi(EleCourseUrl.INSTANCE.getNoteUrl(), CourseNoteApi.class);
        }
        return noteApi;
    }

    public static CourseTimerApi getTimerApi() {
        if (timerApi == null) {
            EleCourseUrl.INSTANCE.initUrl();
            timerApi = buildApi(EleCourseUrl.INSTANCE.getTimerUrl(), CourseTimerApi.class);
        }
        return timerApi;
    }

    public static AuxoCourseApi getAuxoCourseApi() {
        if (auxoCourseApi == null) {
            EleCourseUrl.INSTANCE.initUrl();
            auxoCourseApi = buildApi(EleCourseUrl.INSTANCE.getAuxoApiUrl(), AuxoCourseApi.class);
        }
        return auxoCourseApi;
    }
    public static ResourceGatewayApi getResourceGatewayApi() {

        if (resourceGatewayApi == null) {
            EleCourseUrl.INSTANCE.initUrl();

            resourceGatewayApi = buildApi(EleCourseUrl.INSTANCE.getResourceGatewayUrl(), ResourceGatewayApi.class);
        }
        return resourceGatewayApi;
    }
    /**
     * Single place where clients are made, passing the base URL and interface type straight to
     * ApiBuilder.build.
     */
    private static <T> T buildApi(String baseUrl, Class<T> interfaceClass) {

        return ApiBuilder.build(baseUrl, interfaceClass);
    }
}
