/*
 * Lets JavaScript issue HTTP GET requests through the shared OkHttp-based network client,
 * registered as sdp.httpclient. appendHeaders stores headers on the instance, and every later get
 * on the same instance sends all of them. get reports the status code and body through
 * context.success for 2xx responses, and a JsSdkError-based error object built by ErrorMsg2Js
 * through context.fail otherwise.
 */
package com.nd.sdp.smartcan.appfactoryjssdk.js;

import android.content.Context;

import com.nd.android.smartcan.network.NetworkClientManager;
import com.nd.android.smartcan.network.NetworkClientOkImpl;
import com.nd.android.smartcan.network.NetworkRequest;
import com.nd.android.smartcan.network.exception.PerformException;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.frame.js.IJsInstance;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.JsSdkError;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpClient implements IJsInstance {

    private static final String TAG = HttpClient.class.getSimpleName();
    /**
     * Headers gathered by appendHeaders; they last for the life of this instance and apply to
     * every later get.
     */
    private Map<String, String> mHeader = new HashMap<>();

    private NetworkClientOkImpl mNetworkClient;
    private String mResourceURI;

    public static final String MODULE_NAME = "sdp.httpclient";

    public HttpClient() {
        // The cast assumes the manager hands out a NetworkClientOkImpl; any other client type
        // fails here with ClassCastException.
        mNetworkClient = (NetworkClientOkImpl) NetworkClientManager.instance().getNetworkClient(null);
    }

    @JsMethod(sync = false)
    public void appendHeaders(final INativeContext context, JSONObject params) {
        if (null == params) {
            context.fail(ErrorMsg2Js(-4, context.getContext()));
            return;
        }

        // Keys are copied in iteration order and a repeated key overwrites the stored value, so
        // calling appendHeaders again replaces earlier values for the same names.
        Iterator<String> keys = params.keys();

        while (keys.hasNext()) {
            String key = keys.next();
            String value = params.optString(key);

            if (ClientResourceUtils.isEmptyString(key)) {
                continue;
            }

            mHeader.put(key, value);
        }
        // Success carries an empty string because there is no result to return.
        context.success("");
    }

    @JsMethod(sync = false)
    public void get(final INativeContext context, JSONObject params) {
        Logger.d(TAG, "get is called");
        String url = "";
        if (null != params) {
            url = params.optString("url");
        }

        // A null params or a missing "url" key both leave url empty and end here with error code
        // -8.
        if (null == url || url.isEmpty()) {
            Logger.d(TAG, "url is wrong");
            context.fail(ErrorMsg2Js(-8, context.getContext()));
            return;
        }

        final NetworkRequest networkRequest = NetworkRequest.url(url);
        // Method code 0 is passed as the request method for this GET call.
        networkRequest.method(0);
        //添加请求头
        Set<Map.Entry<String, String>> entrySet = mHeader.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            networkRequest.addHeader(entry.getKey(), entry.getValue());
        }

        // Authorization is added with the value "true" only when JS has not supplied its own, so
        // an appended header takes precedence.
        if (!mHeader.containsKey("Authorization")) {
            networkRequest.addHeader("Authorization", String.valueOf(true));
        }
        Runnable r = new Runnable() {
            @Override
            public void run() {
                try {
                    Logger.d(TAG, "performRequest");
                    HttpResponse response = mNetworkClient.performRequest(networkRequest);
                    int statusCode = response.getStatusLine().getStatusCode();
                    String result = ClientResourceUtils.readFromInputStream(response);
                    Logger.d(TAG, "statusCode=" + statusCode + " result=" + result);

                    JSONObject jsonRet = new JSONObject();
                    try {
                        jsonRet.put("code", statusCode);
                        jsonRet.put("data", result);
                    } catch (JSONException e) {
                        Logger.w(TAG, "JSON put操作出错 " + e.getMessage());
                    }
                    // Only 2xx statuses count as success; any other status code goes to
                    // ErrorMsg2Js, so its code and message come from the JsSdkError mapping of the
                    // HTTP status.
                    if (statusCode >= 200 && statusCode <= 299) {
                        context.success(jsonRet);
                    } else {
                        Logger.d(TAG, "failed...................");
                        context.fail(ErrorMsg2Js(statusCode, context.getContext()));
                    }

                } catch (PerformException e) {
                    Logger.w(TAG, "performRequest() 出错 " + e.getMessage());
                    // Transport failures from performRequest are reported with code -1, apart from
                    // HTTP status errors.
                    context.fail(ErrorMsg2Js(-1, context.getContext()));
                }
            }
        };
        // run() is called directly, so the request executes on the calling thread and blocks it
        // until the response is read.
        r.run();
    }

    /**
     * Builds the error object sent to context.fail, with the fields module, code, time and
     * message, where code and message come from JsSdkError for the given native code.
     */
    static JSONObject ErrorMsg2Js(int nativeErrorCode, Context context) {
        JSONObject out = new JSONObject();
        try {
            out.put("module", MODULE_NAME);
            out.put("code", JsSdkError.getInstance(context).getCode(nativeErrorCode));

            Date date = new Date(System.currentTimeMillis());//获取当前时间
            // The time field is local wall-clock time in the device's default time zone, for
            // example 2000-01-31 13:05:09.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String time = simpleDateFormat.format(date);

            out.put("time", time);
            out.put("message", JsSdkError.getInstance(context).getMessage(nativeErrorCode));
        } catch (JSONException e) {
            Logger.w(TAG, "JSON put操作出错 " + e.getMessage());
        }
        return out;
    }

    @Override
    public void setConstructParam(JSONObject params) {

    }
}
