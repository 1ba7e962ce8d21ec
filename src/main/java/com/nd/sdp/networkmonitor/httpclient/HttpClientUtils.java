/*
 * Two helpers for the HttpClient hooks: one stores the request headers on the record as JSON, the
 * other stamps the request start.
 */
package com.nd.sdp.networkmonitor.httpclient;

import com.nd.sdp.networkmonitor.collect.NetworkRecord;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpClientUtils {
    public static void inspectHeaders(NetworkRecord transferRecord, Header[] allHeaders) {
        JSONObject headersJson = new JSONObject();
        // A null array still leaves an empty JSON object, which replaces any headers set earlier.
        if (allHeaders != null) {
            for (Header header : allHeaders) {
                try {
                    headersJson.put(header.getName(), header.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        transferRecord.setHeaders(headersJson);
    }

    public static void requestStart(NetworkRecord transferData) {
        // One clock read sets all three times, so they stay equal until later hooks overwrite
        // them.
        long start = System.currentTimeMillis();
        transferData.getFirstIndex().setRequestStart(start);
        transferData.getFirstIndex().setResponseHeaderStart(start);
        transferData.getFirstIndex().setFirstArrival(start);
    }
}
