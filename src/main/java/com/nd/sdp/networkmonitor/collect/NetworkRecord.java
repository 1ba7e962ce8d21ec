/*
 * Mutable record of one HTTP call: request metadata (URL, method, headers, status, sizes, network
 * type) plus a list of NetworkRecordIndex timing segments. The constructor seeds one empty
 * segment, the creation time and the open IP from the plugin. newIndex appends a further segment
 * only once the last one has started, so each new attempt gets its own timings. Total elapsed time
 * is the sum of every segment's cost. The record counts as finished once callEnd or callFail is
 * positive, and after that rcvSize no longer changes.
 */
package com.nd.sdp.networkmonitor.collect;

import android.text.TextUtils;

import com.torsavio.smartbaseutils.utils.ListUtils;
import com.nd.sdp.networkmonitor.ApmHttpNetworkMonitorPlugin;

import java.util.ArrayList;
import java.util.List;

import okhttp3.internal.Util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对于请求耗时，会有多个指标，我们采用子弹形式，即有多个组成部分，*/
public final class NetworkRecord {

    /**
     * -1 means not set; isFinish tests for values above zero.
     */
    private long callStart = -1;
    private long callEnd = -1;
    private long callFail = -1;

    private long timestamp;
    private String network_type;
    private String hostname;
    private String url;
    private String params;
    private String method;
    private JSONObject headers;
    /**
     * Stays 1000 until setStatus_code is called, and isError counts 1000 as an error, so a record
     * never given a status is reported as failed.
     */
    private int status_code = 1000; //返回状态码


    private long sendSize;
    private long rcvSize;
    private List<String> stack = new ArrayList<String>();
    private long createTime;
    private String openIP;
    private List<NetworkRecordIndex> indexList;

    public boolean isFinish() {
        return callEnd > 0 || callFail > 0;
    }


    public void setCallStart(long callStart) {
        this.callStart = callStart;
    }

    public void setCallEnd(long callEnd) {
        this.callEnd = callEnd;
    }

    public void setCallFail(long callFail) {
        this.callFail = callFail;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setNetwork_type(String network_type) {
        this.network_type = network_type;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }


    public void setUrl(String url) {
        // The first non-empty URL is kept and later calls are ignored, so the URL of the first
        // request survives redirects or retries.
        if (TextUtils.isEmpty(this.url)) {//只允许赋值一次
            this.url = url;
        }
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setHeaders(JSONObject headers) {
        this.headers = headers;
    }

    public void addHeader(String param, String value) {
        // Headers are created on first use; putting the same name again replaces the earlier
        // value.
        if (headers == null) {
            headers = new JSONObject();
        }
        try {
            headers.put(param, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }


    public NetworkRecord() {
        // Seeding one segment keeps indexList non-empty, which getFirstIndex and getLastIndex
        // depend on, since they index into it without checks.
        indexList = new ArrayList<NetworkRecordIndex>();
        indexList.add(new NetworkRecordIndex());
        createTime = System.currentTimeMillis();
        // The open IP is read once, at creation time; setOpenIP can replace it later.
        openIP = ApmHttpNetworkMonitorPlugin.getOpenIP();
    }

    public List<NetworkRecordIndex> getIndexList() {
        return Util.immutableList(indexList);
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getNetwork_type() {
        return network_type;
    }

    public String getHostname() {
        return hostname;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public String getHeaders() {
        if (headers != null) {
            return headers.toString();
        }
        return "";
    }

    public int getStatus_code() {
        return status_code;
    }

    public long getSendSize() {
        return sendSize;
    }

    public void setSendSize(long sendSize) {
        // A zero size is stored as 1 so that isSent, which tests for sizes above zero, reports
        // true even for an empty body.
        if (sendSize == 0) {
            this.sendSize = 1;
        } else {
            this.sendSize = sendSize;
        }
    }

    public long getRcvSize() {
        return rcvSize;
    }

    public void setRcvSize(long rcvSize) {
        //finish 之后，不再接收数据的变化
        if (!isFinish()) {
            this.rcvSize = rcvSize;
        }
    }


    public List<String> getStack() {
        return stack;
    }

    public long getElapsed() {
        // The constructor always adds a segment, so in practice this sums getAllElapsed over every
        // segment; for example, segments of 120 and 80 ms give 200. The callEnd/callFail
        // difference is used only for an empty list.
        if (!ListUtils.isEmpty(indexList)) {
            long sum = 0;
            for (NetworkRecordIndex tmp : Util.immutableList(indexList)) {
                if (null == tmp) {
                    continue;
                }
                sum += tmp.getAllElapsed();
            }
            return sum;
        } else {
            return callEnd > 0 ? callEnd - callStart : callFail - callStart;
        }
    }


    public void addStack(List<String> stackInfo) {
        // A null list argument is ignored, and empty strings are skipped in the single-string
        // overload.
        if (stack == null) {
            stack = new ArrayList<>();
        }
        if (stackInfo != null) {
            stack.addAll(stackInfo);
        }
    }

    public void addStack(String stackInfo) {
        if (stack == null) {
            stack = new ArrayList<>();
        }
        if (!TextUtils.isEmpty(stackInfo)) {
            stack.add(stackInfo);
        }
    }


    public NetworkRecordIndex getFirstIndex() {
        return indexList.get(0);
    }

    public void newIndex() {
        // If the last segment has not started (requestStart not positive), it is reused instead of
        // appending another blank one.
        if (!getLastIndex().isEmpty()) {
            indexList.add(new NetworkRecordIndex());
        }
    }

    public NetworkRecordIndex getLastIndex() {
        int size = indexList.size();
        return indexList.get(size - 1);
    }

    public boolean isSent() {
        return sendSize > 0;
    }

    public boolean isError() {
        // 302 and other codes below 400 count as success, and so do 0 and other negative codes.
        return status_code >= 400 || status_code == 1000;
    }

    public String getOpenIP() {
        return openIP;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            // "cost" is callEnd minus callStart, and "child" holds each segment's toJson.
            json.put("cost", callEnd - callStart);
            JSONArray child = new JSONArray();
            for (NetworkRecordIndex index : indexList) {
                child.put(index.toJson());
                json.put("child", child);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public void setOpenIP(String openIP) {
        this.openIP = openIP;
    }


}
