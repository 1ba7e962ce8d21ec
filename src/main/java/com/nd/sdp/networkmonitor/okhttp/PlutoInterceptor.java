/*
 * Records one NetworkRecord per OkHttp call. It tags the request with Pinpoint trace headers,
 * registers a record under the trace ID and fills it with request details. It also wraps the
 * response body so that the status code is set once the body stream completes or fails.
 * PlutoNetworkInterceptor finds the same record for each attempt through the Pinpoint-TraceID
 * header. If proceeding throws an IOException, callFail closes the record as failed and saves it
 * before the exception is rethrown.
 */
package com.nd.sdp.networkmonitor.okhttp;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.apm.MafLog;
import com.nd.apm.utils.AppUtils;
import com.nd.pluto.apm.extend.strategy.ExceptionSenderManager;
import com.nd.sdp.networkmonitor.ApmHttpNetworkMonitorPlugin;
import com.nd.sdp.networkmonitor.NetworkCommon;
import com.nd.sdp.networkmonitor.Utils;
import com.nd.sdp.networkmonitor.bus.StreamCompleteEvent;
import com.nd.sdp.networkmonitor.bus.StreamCompleteListener;
import com.nd.sdp.networkmonitor.collect.NetworkRecord;
import com.nd.sdp.networkmonitor.collect.NetworkRecordCollector;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PlutoInterceptor implements Interceptor {
    OkHttpClient client;
    Context context;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Context ctx = ApmHttpNetworkMonitorPlugin.getContext();
        // A new trace ID is made per call; it keys the record in NetworkRecordCollector and goes
        // out in the Pinpoint-TraceID header.
        final String traceID = Utils.getPinpoint_TraceID();
        Request request = injectPinPointHeader(ctx, chain.request(),traceID);
        final NetworkRecord networkRecord = NetworkRecordCollector.newEntity(traceID);
        // Without a record, the call still goes out with the tagged request, but nothing is
        // measured.
        if(networkRecord == null){
            String exceptionErrMsg = "PlutoInterceptor-intercept get networkRecord is null ,  stop record...";
            Exception e = new Exception("PlutoInterceptor-intercept get networkRecord is null ,  stop record...");
            ExceptionSenderManager.send("apm-network", 0, exceptionErrMsg, e, 1, "");
            return chain.proceed(request);
        }

        // Request details are stored before proceeding, so callStart comes before every timing set
        // further down the chain.
        inspectRequest(ctx, request, networkRecord);
        Response response = null;
        try {
            response = chain.proceed(request);
            // The code is captured now because the listener methods run later, from
            // ResponseBodyImp.
            final int respCode = response.code();

            ResponseBodyImp body = new ResponseBodyImp(response.body(), networkRecord, traceID);
            // Both listener methods only set the captured status code and swallow any exception.
            body.addStreamCompleteListener(new StreamCompleteListener() {
                @Override
                public void streamComplete(StreamCompleteEvent event) {
                    try {
                        networkRecord.setStatus_code(respCode);
                    } catch (Throwable t) {
                    }
                }

                @Override
                public void streamError(StreamCompleteEvent event) {
                    try {
                        networkRecord.setStatus_code(respCode);
                    } catch (Exception e) {
                    }
                }
            });
            // The caller gets the original response with only its body replaced.
            return response.newBuilder().body(body).build();

        } catch (IOException e) {
            // callFail removes the record from the collector and saves it; rethrowing keeps
            // OkHttp's normal failure path for the caller.
            callFail(e, networkRecord, traceID);
            throw e;
        } catch (NullPointerException e) {
            String exceptionErrMsg = "PlutoInterceptor-intercept NullPointerException";
            ExceptionSenderManager.send("apm-network", 0, exceptionErrMsg, e, 1, "");
            // If the response already arrived, it is returned without the wrapped body; otherwise
            // the request is proceeded again on the same chain.
            if (response != null) {
                return response;
            }
            return chain.proceed(request);
        } catch (IndexOutOfBoundsException e) {
            String exceptionErrMsg = "PlutoNetworkInterceptor-intercept IndexOutOfBoundsException";
            ExceptionSenderManager.send("apm-network", 0, exceptionErrMsg, e, 1, "");
            if (response != null) {
                return response;
            }
            return chain.proceed(request);
        }
    }

    public void setContext(Context c) {
        context = c;
    }

    public void setClient(OkHttpClient client) {
        this.client = client;
    }

    /**
     * Adds ProxyApp, TraceID and SpanID headers unless the request already carries
     * Pinpoint-TraceID. Any exception returns the original request unchanged.
     */
    static Request injectPinPointHeader(Context ctx, Request original,String traceID) {
        try {
            Request.Builder requestBuilder = original.newBuilder();
            Headers headers = original.headers();
            int size = (headers == null) ? 0 : headers.size();
            boolean innerMonitor = false;//内部网络监控
            for (int i = 0; i < size; i++) {
                // Header names are compared case-sensitively here.
                if ("Pinpoint-TraceID".equals(headers.name(i))) {
                    innerMonitor = true;// 防重监控
                    break;
                }
            }
            if (!innerMonitor) {
                String app_name;
                try {
                    // The app name falls back to unknown if it cannot be read, and is URI-encoded
                    // before Utils builds the header value.
                    app_name = AppUtils.getAppName(ctx);
                } catch (Exception e) {
                    e.printStackTrace();
                    app_name = "unknown";
                }
                // 请求头中填入proxy app字段
                requestBuilder.addHeader("Pinpoint-ProxyApp", Utils.getPinpoint_ProxyApp(Uri.encode(app_name)))
                        .addHeader("Pinpoint-TraceID", traceID).addHeader("Pinpoint-SpanID", Utils.getPinpoint_SpanID());
            }
            return requestBuilder.build();
        } catch (Exception e) {
            return original;
        }
    }

    public void inspectRequest(Context context, Request request, NetworkRecord networkRecord) {
        long currentTimeMillis = System.currentTimeMillis();
        networkRecord.setCallStart(currentTimeMillis);
        // callStart and timestamp share one clock reading, so both fields are equal.
        networkRecord.setTimestamp(currentTimeMillis); //set the same

        networkRecord.addStack("OKHttp");
        networkRecord.setNetwork_type(NetworkCommon.getNetworkType(context));

        //记录请求信息
        if (request != null) {
            networkRecord.setMethod(request.method());
            Headers headers = request.headers();
            int size = headers.size();
            // Headers go into a JSONObject keyed by name; for a repeated name, put keeps only the
            // last value.
            JSONObject headerJson = new JSONObject();
            for (int i = 0; i < size; i++) {
                String name = headers.name(i);
                // Values of Authorization, Proxy-Authorization and Cookie headers, matched
                // ignoring case, are recorded as six asterisks.
                String value = isCredentialHeader(name) ? "******" : headers.value(i);
                try {
                    headerJson.put(name, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            networkRecord.setHeaders(headerJson);
            // hostname and url are set only when the URL renders to non-empty text.
            if (request.url() != null && !TextUtils.isEmpty(request.url().toString())) {
                networkRecord.setHostname(request.url().host());
                networkRecord.setUrl(request.url().toString());
            }
        }
    }

    private static boolean isCredentialHeader(String name) {
        return "Authorization".equalsIgnoreCase(name)
                || "Proxy-Authorization".equalsIgnoreCase(name)
                || "Cookie".equalsIgnoreCase(name);
    }

    /**
     * With a null record it only logs. Otherwise the record is dropped from the collector map,
     * given a fail time and the exception stack, and saved.
     */
    void callFail(Throwable t, NetworkRecord networkRecord, String traceID) {
        if (networkRecord == null) {
            MafLog.error("CollectUtils callFail record is null");
            return;
        }
        NetworkRecordCollector.clearCurrentMap(traceID);

        networkRecord.setCallFail(System.currentTimeMillis());
        if (t != null) {
            networkRecord.addStack(Utils.convertExceptionStack(t));
        }

        int code = networkRecord.getStatus_code();
        // calStatusCode derives the final code from the exception and the code recorded so far.
        code = NetworkCommon.calStatusCode(t, code);
        networkRecord.setStatus_code(code);

        MafLog.log("OkHttp save");
        NetworkCommon.save(networkRecord);
    }
}
