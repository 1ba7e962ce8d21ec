/*
 * Adds per-attempt timing to the record PlutoInterceptor opened, which it finds through the
 * Pinpoint-TraceID header. For each request that passes through, it opens a new index on the
 * record and stamps the request start and URL. It then times a separate DNS lookup through
 * PlutoDns and stamps the times just before proceeding and when the response returns. Last, it
 * wraps the body in ResponseBodyImp4Ni. setClient must have been called for the DNS lookup to
 * happen.
 */
package com.nd.sdp.networkmonitor.okhttp;

import com.nd.pluto.apm.extend.strategy.ExceptionSenderManager;
import com.nd.sdp.networkmonitor.collect.NetworkRecord;
import com.nd.sdp.networkmonitor.collect.NetworkRecordCollector;
import com.nd.sdp.networkmonitor.collect.NetworkRecordIndex;

import java.io.IOException;

import okhttp3.Dns;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Network-level interceptor: records timings of each actual request attempt.
 */
public class PlutoNetworkInterceptor implements Interceptor {
    OkHttpClient client;


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        String traceID = request.header("Pinpoint-TraceID");
        NetworkRecord networkRecord = NetworkRecordCollector.get(traceID);
        // Requests whose trace ID maps to no record pass through untouched.
        if(networkRecord== null){
            return  chain.proceed(chain.request());
        }
        // newIndex must come first, because traceRequest, traceDns, PlutoDns and the stamps below
        // all write to getLastIndex.
        networkRecord.newIndex();
        traceRequest(request, networkRecord);
        traceDns(request, networkRecord);

        Response response = null;
        try {
            NetworkRecordIndex nri = networkRecord.getLastIndex();
            if (nri != null) {
                nri.setResponseHeaderStart(System.currentTimeMillis());
            }

            // responseHeaderStart is taken just before this call and firstArrival just after it
            // returns, so their gap covers the whole exchange below this interceptor.
            response = chain.proceed(request);

            if (nri != null) {
                nri.setFirstArrival(System.currentTimeMillis());    //from server
            }

            if (networkRecord != null) {
                ResponseBody response_body = response.body();
                ResponseBodyImp4Ni body = new ResponseBodyImp4Ni(response_body, networkRecord);
                response = response.newBuilder().body(body).build();
                return response;
            } else {
                String exceptionErrMsg = "PlutoNetworkInterceptor-intercept return networkRecord is null ,  stop record...";
                Exception e = new Exception("PlutoNetworkInterceptor-intercept return networkRecord is null ,  stop record...");
                ExceptionSenderManager.send("apm-network", 0, exceptionErrMsg, e, 1, "");
                return response;
            }
        }catch (IOException e){
            throw e;
        } catch (NullPointerException e){
            String exceptionErrMsg = "PlutoNetworkInterceptor-intercept NullPointerException";
            ExceptionSenderManager.send("apm-network", 0, exceptionErrMsg, e, 1, "");
            // An existing response is returned without the wrapped body; otherwise the original
            // request is sent on again.
            return response != null ? response : chain.proceed(chain.request());
        } catch (IndexOutOfBoundsException e) {
            String exceptionErrMsg = "PlutoNetworkInterceptor-intercept IndexOutOfBoundsException";
            ExceptionSenderManager.send("apm-network", 0, exceptionErrMsg, e, 1, "");
            return response != null ? response : chain.proceed(chain.request());
        }
    }

    void traceRequest(Request original, NetworkRecord record) {
        NetworkRecordIndex nri = record != null ? record.getLastIndex() : null;
        if (nri != null) {
            nri.setRequestStart(System.currentTimeMillis());
            nri.setUrl(original.url().toString());
        }
    }

    /**
     * The lookup result is thrown away, since the lookup only times resolution. PlutoDns
     * overwrites dnsStart and sets dnsEnd itself. The final setDnsEnd here replaces that value, so
     * an end time is recorded even when the lookup throws, since errors are swallowed.
     */
    void traceDns(Request original, NetworkRecord record) {
        NetworkRecordIndex nri = record != null ? record.getLastIndex() : null;
        if (nri != null) {
            nri.setDnsStart(System.currentTimeMillis());
            try {
                // Without a client, the start and end stamps are taken back to back.
                if(client!=null && client.dns()!=null) {
                    Dns dns = new PlutoDns(client.dns(), record);
                    dns.lookup(original.url().host());
                }
            }catch (Throwable unused){

            }

            nri.setDnsEnd(System.currentTimeMillis());
        }
    }

    public void setClient(OkHttpClient client) {
        this.client = client;
    }
}
