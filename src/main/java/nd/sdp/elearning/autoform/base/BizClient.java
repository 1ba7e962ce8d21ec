/*
 * Builds one Retrofit instance and one BizProtocol proxy lazily and reuses them for every request,
 * taking the base URL and Accept-Language header from AppConfig at build time. invalid() discards
 * both, so the next getApi call rebuilds them with the current values.
 */
package nd.sdp.elearning.autoform.base;

import java.util.HashMap;
import java.util.Map;

import nd.sdp.common.leaf.core.util.RetrofitUtil;

import retrofit2.Retrofit;

/**
 * API客户端
 */
public class BizClient {
    static final String API_VER = "/v1/";

    /**
     * Retrofit
     */
    private static volatile Retrofit retrofit;

    /**
     * Protocol
     */
    private static volatile BizProtocol protocol;

    /**
     * 获取Retrofit
     */
    static Retrofit getRetrofit(String host) {
        // The host argument is only used on the first build; later calls return the cached
        // instance whatever host is passed.
        if (retrofit == null) {
            HashMap<String, String> paramsMap = new HashMap<>();
            Map<String, String> headerMap = new HashMap<>();
            headerMap.put("Accept-Language", AppConfig.getAppLang());
            retrofit = RetrofitUtil.buildRetrofit(host, paramsMap, headerMap, true);
        }

        return retrofit;
    }

    /**
     * 获取网络请求代理
     *
     * @return 代理协议
     */
    public static synchronized BizProtocol getApi() {
        if (protocol == null) {
            protocol = getRetrofit(AppConfig.getAppHost()).create(BizProtocol.class);
        }
        return protocol;
    }

    /**
     * 清除Retrofit缓存
     */
    public static synchronized void invalid() {
        retrofit = null;
        protocol = null;
    }
}
