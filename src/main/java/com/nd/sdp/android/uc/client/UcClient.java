/*
 * Retrofit Client that hands every request to EduClientCompat.INSTANCE, together with a component
 * name and an optional header interceptor.
 */
package com.nd.sdp.android.uc.client;

import java.io.IOException;

import retrofit.client.Client;
import retrofit.client.Request;
import retrofit.client.Response;

public class UcClient implements Client {
    private String componentName;
    private UcClientInterceptor interceptor;

    /**
     * Defaults the component name to "mutual-framework" and, through the next constructor, the
     * interceptor to null.
     */
    public UcClient() {
        this("mutual-framework");
    }

    public UcClient(String componentName) {
        this(componentName, null);
    }

    /**
     *
     *
     * @param componentName 组件名
     * @param interceptor
     */
    public UcClient(String componentName, UcClientInterceptor interceptor) {
        this.componentName = componentName;
        this.interceptor = interceptor;
    }

    /**
     * 通过 EduClientCompat 进行网络请求
     * @param request 请求封装的对象
     * @return 响应对象
     * @throws IOException
     */
    @Override
    public Response execute(Request request) throws IOException {
        // Both stored values are passed unchanged on every call; this class keeps no per-request
        // state.
        return EduClientCompat.INSTANCE.execute(request, componentName, interceptor);
    }
}
