/*
 * Builds and caches the Retrofit proxies that the channel module uses to reach its channel, CDN
 * and content services. Each getter creates its proxy on first use, using a host read from
 * ChannelUrl after checkHasInit, and keeps it in an enum field so later calls reuse it. All
 * proxies share one UcClient, the JSON converter setup and the error handler; they differ only in
 * host and in which request interceptor adds headers. Only the proxy from
 * getChannelClientApiAddBiz consults the mSetOtherHeader callback.
 */
package com.nd.hy.ele.channel.service;

import com.nd.android.smartcan.network.NetworkRequest;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.hy.android.hermes.frame.base.HermesLogger;
import com.nd.hy.ele.channel.ChannelUrl;
import com.nd.hy.ele.channel.request.common.JsonConverter;
import com.nd.hy.ele.channel.request.common.RetrofitErrorHandler;
import com.nd.hy.ele.channel.service.api.CdnChannelClientApi;
import com.nd.hy.ele.channel.service.api.CdnContentClientApi;
import com.nd.hy.ele.channel.service.api.ChannelClientApi;
import com.nd.hy.ele.channel.service.api.ContentClientApi;
import com.nd.sdp.android.uc.client.UcClient;
import com.nd.sdp.android.uc.client.UcClientInterceptor;

import java.util.Map;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;

/**
 * 频道服务接口
 */
public enum EleChannelServiceManager {
    /**
     * 单例
     */
    INSTANCE;
    /**
     * 设置鉴权header
     */
    private static final RequestInterceptor mRequestInterceptor = new RequestInterceptor() {

        // Runs for each request made through proxies built by buildApi. It adds the GAEA
        // authorization header, with the sync app key read at request time, so a changed key
        // applies without rebuilding the proxy.
        @Override
        public void intercept(final RequestFacade request) {
            request.addHeader("X-Gaea-Authorization", "GAEA id=\"" + ElearningConfigs.getSyncAppKey() + "\"");
        }
    };
    /**
     * 设置鉴权header及自定义header
     */
    private static final RequestInterceptor mRequestInterceptorAddBiz = new RequestInterceptor() {

        @Override
        public void intercept(final RequestFacade request) {
            // Adds the same header as the plain interceptor; the custom callback runs after it and
            // can add further headers.
            request.addHeader("X-Gaea-Authorization", "GAEA id=\"" + ElearningConfigs.getSyncAppKey() + "\"");
            // The callback is read from the singleton on every request, so setting or clearing it
            // later changes the headers of an already built proxy. When it is null, only the
            // authorization header is sent.
            if (null != INSTANCE.mSetOtherHeader) {
                INSTANCE.mSetOtherHeader.addHeader(request);
            }
        }
    };

    /**
     * 用户中心相关请求client
     */
    private static final Client mClient = new UcClient(null, new UcClientInterceptor() {
        @Override
        public void onRebuildHeaders(NetworkRequest request, Map<String, String> headers) {
            // Accept is put after the superclass rebuilds the headers, so this value replaces any
            // Accept the superclass set.
            super.onRebuildHeaders(request, headers);
            headers.put("Accept", "application/json");
        }
    });

    /**
     * Callback that adds extra headers to every request sent through the AddBiz channel proxy.
     */
    public interface setOtherHeader {
        void addHeader(RequestInterceptor.RequestFacade request);
    }

    /**
     * Each cached proxy stays null until its getter first builds it. apiAddBiz and api are both
     * ChannelClientApi on the channel host but use different interceptors.
     */
    private ChannelClientApi apiAddBiz;

    private ChannelClientApi api;

    private CdnChannelClientApi cdnApi;

    private ContentClientApi contentClientApi;

    /**
     * 添加自定义header
     */
    public setOtherHeader mSetOtherHeader;

    private CdnContentClientApi mCdnContentClientApi;

    public setOtherHeader getSetOtherHeader() {
        return mSetOtherHeader;
    }

    public void setSetOtherHeader(setOtherHeader mSetOtherHeader) {
        this.mSetOtherHeader = mSetOtherHeader;
    }

    /**
     * 获取频道Client对象
     *
     * @return 频道Client
     */
    public ChannelClientApi getChannelClientApi() {
        if (api == null) {
            // The check runs only on the first build. Once api is cached, later calls skip it and
            // keep the host read here, even if ChannelUrl changes afterwards.
            ChannelUrl.INSTANCE.checkHasInit();
            api = buildApi(ChannelUrl.INSTANCE.getChannelUrl(), ChannelClientApi.class);
        }
        return api;
    }

    /**
     * 获取频道Client对象 CDN
     *
     * @return 频道Client
     */
    public CdnChannelClientApi getChannelCdnClientApi() {
        if (cdnApi == null) {
            ChannelUrl.INSTANCE.checkHasInit();
            // Uses the CDN host instead of the channel URL, with the same plain authorization
            // interceptor.
            cdnApi = buildApi(ChannelUrl.INSTANCE.getCdnRequestHost(), CdnChannelClientApi.class);
        }
        return cdnApi;
    }

    /**
     * 获取频道Client对象
     *
     * @return 频道Client
     */
    public ChannelClientApi getChannelClientApiAddBiz() {
        if (apiAddBiz == null) {
            ChannelUrl.INSTANCE.checkHasInit();
            // Built with buildApiAddBiz so that its requests also pass through mSetOtherHeader.
            apiAddBiz = buildApiAddBiz(ChannelUrl.INSTANCE.getChannelUrl(), ChannelClientApi.class);
        }
        return apiAddBiz;
    }

    public CdnContentClientApi getContentCdnClientApi() {
        if (mCdnContentClientApi == null) {
            ChannelUrl.INSTANCE.checkHasInit();
            mCdnContentClientApi = buildApi(ChannelUrl.INSTANCE.getCdnRequestHost(), CdnContentClientApi.class);
        }
        return mCdnContentClientApi;
    }

    public ContentClientApi getcontentClientApi() {
        if (contentClientApi == null) {
            ChannelUrl.INSTANCE.checkHasInit();
            contentClientApi = buildApi(ChannelUrl.INSTANCE.getContentUrlHost(), ContentClientApi.class);
        }
        return contentClientApi;
    }

    /**
     * 创建请求接口
     *
     * @param host
     *            请求主机名
     * @return 请求接口
     */
    public static <T> T buildApiAddBiz(String host, final Class<T> clazz) {
        // Builds a fresh adapter and proxy on every call. Caching happens only in the instance
        // getters, so calling this directly gives an uncached proxy.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(host)
                .setLog(new DefaultLogger())
                .setConverter(new JsonConverter(ObjectMapperUtils.getMapperInstance()))
                .setRequestInterceptor(mRequestInterceptorAddBiz)
                .setClient(mClient)
                .setErrorHandler(new RetrofitErrorHandler())
                .build();
        return restAdapter.create(clazz);
    }

    private static class DefaultLogger implements RestAdapter.Log {

        @Override
        public void log(String message) {
            // Forwards Retrofit's log lines to the debug logger.
            HermesLogger.D.print(message);
        }
    }

    /**
     * 创建请求接口
     *
     * @param host
     *            请求主机名
     * @return 请求接口
     */
    public static <T> T buildApi(String host, final Class<T> clazz) {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(host)
                .setLog(new DefaultLogger())
                .setConverter(new JsonConverter(ObjectMapperUtils.getMapperInstance()))
                .setRequestInterceptor(mRequestInterceptor)
                .setClient(mClient)
                .setErrorHandler(new RetrofitErrorHandler())
                .build();
        return restAdapter.create(clazz);
    }
}
