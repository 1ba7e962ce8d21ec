package com.nd.hy.androd.cache.log.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One HTTP exchange as it is logged: request line, response status and how long it took.
 * toString() gives the JSON log line.
 */
public class HttpMessage {

    private String url;
    private String method;
    private int status;
    private String reason;
    private long costTime;

    public HttpMessage(String url, String method, int status, String reason, long costTime) {
        this.url = url;
        this.method = method;
        this.status = status;
        this.reason = reason;
        this.costTime = costTime;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("url", url);
            json.put("method", method);
            json.put("status", status);
            json.put("reason", reason);
            json.put("cost_time", costTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
