/*
 * Lazily builds one Retrofit instance and the BizProtocol proxy created from it, and caches both
 * until invalid clears them together.
 */
package nd.sdp.elearning.feedback.base;

import java.util.HashMap;
import java.util.Map;

import nd.sdp.common.leaf.core.util.RetrofitUtil;

import retrofit2.Retrofit;

public class BizClient {

    public static final String API_VER = "/v1/";

    private static volatile Retrofit retrofit;

    /**
     * The host and the Accept-Language header are used only on the first build. Later calls return
     * the cached instance, whatever host is passed, until invalid runs.
     */
    static Retrofit getRetrofit(String host) {
        if (retrofit == null) {

            HashMap<String, String> paramsDict = new HashMap<>();
            Map<String, String> headers = new HashMap<>();
            headers.put("Accept-Language", AppConfig.getAppLang());

            retrofit = RetrofitUtil.buildRetrofit(host, paramsDict, headers, true);
        }
        return retrofit;
    }

    private static volatile BizProtocol protocol;

    public static synchronized BizProtocol getApi() {
        if (null == protocol) {
            protocol = getRetrofit(AppConfig.getAppHost()).create(BizProtocol.class);
        }
        return protocol;
    }

    public synchronized static void invalid() {
        retrofit = null;
        protocol = null;
    }
}
