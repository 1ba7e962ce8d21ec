/*
 * Static hooks fill one NetworkRecord over the life of an Apache HttpClient call. The request hook
 * stamps start times, URL, query, method and headers, adds trace headers, times a DNS lookup of
 * the host and wraps any request body in HttpRequestEntityImpl so the bytes sent are counted. The
 * response hook records the status code and Content-Length, then swaps the response entity for a
 * wrapper that saves the record once the body is read. The Throwable hook marks the failure times
 * and saves the record itself, and the generic and HttpContext hooks return their argument
 * unchanged.
 */
package com.nd.sdp.networkmonitor.httpclient;

import com.nd.apm.MafLog;
import com.nd.sdp.networkmonitor.ApmHttpNetworkMonitorPlugin;
import com.nd.sdp.networkmonitor.NetworkCommon;
import com.nd.sdp.networkmonitor.Utils;
import com.nd.sdp.networkmonitor.collect.NetworkRecord;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpResponse;
import org.apache.http.RequestLine;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HttpContext;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpClientDelegate {
    //Intercept HttpClient request
    public static HttpUriRequest _dispatch(HttpUriRequest request, NetworkRecord transferData) {
        // URL and params stay empty when there is no request line or no query string.
        String url = "";
        String params = "";
        RequestLine requestLine = request.getRequestLine();
        if (requestLine != null) {
            url = requestLine.getUri();
            // Everything after the first '?' is the query, so "/a?x=1&y=2" gives params "x=1&y=2".
            if (url.contains("?")) {
                params = url.substring(url.indexOf("?") + 1);
            }
        }

        transferData.setCallStart(System.currentTimeMillis());
        transferData.setTimestamp(System.currentTimeMillis());
        transferData.setHostname(Utils.getHost(request.getRequestLine().getUri()));
        transferData.setMethod(request.getRequestLine().getMethod());
        transferData.setHeaders(toJson(request.getAllHeaders()));
        transferData.setUrl(url);
        transferData.getFirstIndex().setUrl(url);
        transferData.setParams(params);
        transferData.addStack("HttpClient");
        // Trace headers are added before inspectHeaders runs, and inspectHeaders replaces the
        // headers set above, so the record ends up holding the added trace headers too.
        wrapPlutoHeader(request);
        HttpClientUtils.inspectHeaders(transferData, request.getAllHeaders());
        transferData.setNetwork_type(NetworkCommon.getNetworkType(ApmHttpNetworkMonitorPlugin.getContext()));
        // The lookup runs on the calling thread and its duration is stored as the DNS phase; a
        // host that does not resolve still gets an end time.
        calculateDns(Utils.getHost(url), transferData);
        // requestStart also sets first arrival, which the response hook later overwrites with the
        // real arrival time.
        HttpClientUtils.requestStart(transferData);
        // Only requests that carry a body get the counting entity; a body-less request records no
        // send size here.
        if (request instanceof HttpEntityEnclosingRequest) {
            HttpEntityEnclosingRequest requestEntity = (HttpEntityEnclosingRequest) request;
            if (requestEntity.getEntity() != null) {
                HttpEntity entity = new HttpRequestEntityImpl(requestEntity.getEntity(), transferData);
                requestEntity.setEntity(entity);
            }
        }
        return request;
    }

    //Intercept HttpClient exception
    public static void _dispatch(Throwable e, NetworkRecord transferData) {
        transferData.addStack(Utils.convertExceptionStack(e));
        long time = System.currentTimeMillis();
        // Failure, response-header end and call end share one clock read, so durations derived
        // from them agree.
        transferData.getFirstIndex().setRequestFail(time);
        transferData.getFirstIndex().setResponseHeaderEnd(time);
        transferData.setCallEnd(time);
        transferData.setStatus_code(NetworkCommon.calStatusCode(e, transferData.getStatus_code()));
        MafLog.log("HttpClient save");
        // The record is saved directly, since no entity wrapper will finish it on this path.
        NetworkCommon.save(transferData);
    }

    //Intercept HttpClient response
    public static HttpResponse _dispatch(HttpResponse response, NetworkRecord transferData) {
        // Overwrites the first-arrival time that requestStart set when the request went out.
        transferData.getFirstIndex().setFirstArrival(System.currentTimeMillis());
        transferData.setStatus_code(response.getStatusLine().getStatusCode());
        try {
            // 从Content-Length获取服务端返回的size，用于计算下行流量
            long contentLengthFromHeader = 0;
            final Header[] contentLengthHeaders = response.getHeaders("Content-Length");
            if (contentLengthHeaders.length > 0) {
                // Only the first Content-Length header is used; a non-numeric value throws, the
                // catch below records a call failure and the entity is then left unwrapped.
                contentLengthFromHeader = Long.parseLong(contentLengthHeaders[0].getValue());
                transferData.setRcvSize(contentLengthFromHeader);
            }

            final HttpEntity entity = response.getEntity();
            if (entity != null) {
                // Entities that already extend HttpEntityWrapper get
                // HttpResponseEntityWrapperImpl, all others get HttpResponseEntityImpl; both are
                // handed the header length.
                if (entity instanceof HttpEntityWrapper) {
                    MafLog.log(response.getEntity().toString());
                    response.setEntity(new HttpResponseEntityWrapperImpl(response, transferData,
                            contentLengthFromHeader));
                } else {
                    MafLog.log(response.getEntity().toString());
                    response.setEntity(new HttpResponseEntityImpl(response, transferData,
                            contentLengthFromHeader));
                }
            }
        } catch (Throwable t) {
            // A failure here stamps the fail time and stack but does not save the record.
            long time = System.currentTimeMillis();
            transferData.setCallFail(time);
            transferData.addStack(Utils.convertExceptionStack(t));
        }
        return response;
    }

    //Marks DNS start and end around a lookup of the given address
    private static void calculateDns(String str, NetworkRecord transferRecord) {
        long start = System.currentTimeMillis();
        transferRecord.getFirstIndex().setDnsStart(start);
        try {
            // The resolved addresses are discarded; only the time the lookup takes matters.
            InetAddress.getAllByName(str);
            transferRecord.getFirstIndex().setDnsEnd(System.currentTimeMillis());
        } catch (UnknownHostException e) {
            transferRecord.getFirstIndex().setDnsEnd(System.currentTimeMillis());
            e.printStackTrace();
        }

    }

    /**
     * Builds a flat name-to-value JSON object; when a header name repeats, put replaces the value,
     * so the last one wins.
     */
    private static JSONObject toJson(Header[] headers) {
        JSONObject json = new JSONObject();
        if (headers.length == 0) {
            return json;
        }
        for (Header header : headers) {
            try {
                json.put(header.getName(), header.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }


    /**
     * The three Pinpoint headers are added only when no Pinpoint-TraceID is present, so a request
     * passed through twice is not tagged twice.
     */
    public static void wrapPlutoHeader(HttpUriRequest request) {
        if (!request.containsHeader("Pinpoint-TraceID")) {
            request.addHeader(new BasicHeader("Pinpoint-ProxyApp", NetworkCommon.getAppName()));
            request.addHeader(new BasicHeader("Pinpoint-TraceID", Utils.getPinpoint_TraceID()));
            request.addHeader(new BasicHeader("Pinpoint-SpanID", Utils.getPinpoint_SpanID()));
        }
    }


    /**
     * Pass-through hooks that return their argument untouched and leave the record alone.
     */
    public static <T> T _dispatch(T object, NetworkRecord networkRecord) {
        return object;
    }
    public static HttpContext _dispatch(HttpContext object, NetworkRecord networkRecord) {
        return object;
    }
}
