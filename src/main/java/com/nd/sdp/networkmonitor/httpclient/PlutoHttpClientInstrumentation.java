package com.nd.sdp.networkmonitor.httpclient;

import com.nd.sdp.networkmonitor.ApmHttpNetworkMonitorPlugin;
import com.nd.sdp.networkmonitor.collect.NetworkRecord;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;

import java.io.IOException;

/**
 * Runs an HttpClient request through the HttpClientDelegate hooks, so the monitor records it. With
 * HttpClient monitoring off the request is executed as it is.
 */
public final class PlutoHttpClientInstrumentation {

    private PlutoHttpClientInstrumentation() {
    }

    public static HttpResponse execute(HttpClient httpClient, HttpUriRequest request)
            throws IOException, ClientProtocolException {
        if (!ApmHttpNetworkMonitorPlugin.isHttpClientEnable()) {
            return httpClient.execute(request);
        }
        NetworkRecord record = new NetworkRecord();
        try {
            return HttpClientDelegate._dispatch(httpClient.execute(HttpClientDelegate._dispatch(request, record)), record);
        } catch (IOException e) {
            HttpClientDelegate._dispatch(e, record);
            throw e;
        }
    }
}
