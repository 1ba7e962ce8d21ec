/*
 * Holds one process-wide HostApi built for the video host. Only the first init call builds it and
 * later calls are ignored; getHostApi returns null until init has run.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.client.ClientApiGenerator;
import com.nd.hy.android.lesson.data.client.HostApi;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

public class VideoHostManager {

    private static HostApi hostApi = null;

    public static void init(String videoHost, Client client, RequestInterceptor interceptor) {
        if (hostApi == null) {
            hostApi = ClientApiGenerator.buildApi( HostApi.class, videoHost, interceptor, client );
        }
    }

    public static HostApi getHostApi() {
        return hostApi;
    }
}
