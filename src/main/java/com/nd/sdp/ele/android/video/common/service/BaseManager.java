/*
 * Builds one shared Retrofit client API on first use, from a builder set up once that sends
 * requests through UcClient, logs through the module logger and converts bodies with the converter
 * below. The endpoint host is read only when the instance is first created, so the cached API
 * keeps that host afterwards.
 */
package com.nd.sdp.ele.android.video.common.service;

import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.sdp.android.uc.client.UcClient;
import com.nd.sdp.ele.android.video.common.m3u8.EleVideoHostHelper;

import retrofit.RestAdapter;

/**
 * 模型根
 *
 */
public class BaseManager {

    public static final String TAG = "BaseManager";
    private static ClientApi sApi;
    private static RestAdapter.Builder sBuilder = new RestAdapter.Builder().setClient(new UcClient()).setLog(new Logger()).setConverter(new JsonConverter(ObjectMapperUtils.getMapperInstance()));

    /**
     * 获取接口实例，首次调用时创建
     *
     * @return 返回一个 ClientApi 的实例
     */
    public static ClientApi getClientApi() {
        if (sApi == null) {
            sApi = sBuilder.setEndpoint(EleVideoHostHelper.INSTANCE
                    .getVideoKeyHost()).build().create(ClientApi.class);
        }
        return sApi;
    }

    /**
     * Sends Retrofit's request and response log lines to the module's debug logger, under the
     * BaseManager tag.
     */
    private static class Logger implements RestAdapter.Log {

        @Override
        public void log(String message) {
            com.nd.sdp.ele.android.video.common.log.Logger.debug(TAG, message);
        }
    }
}
