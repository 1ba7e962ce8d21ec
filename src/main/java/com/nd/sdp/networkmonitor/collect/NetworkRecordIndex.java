/*
 * Timestamps for one request attempt, all 0 until set, and the phase costs derived from them. Each
 * cost is the difference of two timestamps, forced to 0 when a needed stamp is missing or the
 * difference is not positive, then narrowed to int. getAllElapsed adds client wait, DNS, TLS,
 * first-byte and tail costs, so any gaps between those phases are not counted. NetworkRecord uses
 * isEmpty to decide whether to start a new segment.
 */
package com.nd.sdp.networkmonitor.collect;

import com.nd.apm.MafLog;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkRecordIndex implements Serializable {

    /**
     * Zero means not recorded; the cost methods check for values above zero before subtracting.
     */
    private long requestStart = 0;
    private long requestEnd = 0;
    private long requestFail = 0;
    private long dnsStart = 0;
    private long dnsEnd = 0;
    private long secureConnectStart = 0;
    private long secureConnectEnd = 0;
    private long responseHeaderStart = 0;
    private long firstArrival = 0;
    private long responseHeaderEnd = 0;
    private String url;


    // 全程耗时
    // 一部分耗时在应用层 （客户端等待 网络访问/ 首部到达/应用层读取）
    // 另外一部分在网络层（dns连接/ 建立连接/ 等待应用读取）

    public void setRequestStart(long requestStart) {
        this.requestStart = requestStart;
    }

    public void setRequestEnd(long requestEnd) {
        this.requestEnd = requestEnd;
    }

    public void setRequestFail(long requestFail) {
        this.requestFail = requestFail;
    }

    public void setDnsStart(long dnsStart) {
        this.dnsStart = dnsStart;
    }

    public void setDnsEnd(long dnsEnd) {
        this.dnsEnd = dnsEnd;
    }

    public void setSecureConnectStart(long secureConnectStart) {
        this.secureConnectStart = secureConnectStart;
    }

    public void setSecureConnectEnd(long secureConnectEnd) {
        this.secureConnectEnd = secureConnectEnd;
    }

    public void setResponseHeaderStart(long responseHeaderStart) {
        this.responseHeaderStart = responseHeaderStart;
    }

    public void setFirstArrival(long firstArrival) {
        this.firstArrival = firstArrival;
    }

    public void setResponseHeaderEnd(long responseHeaderEnd) {
        this.responseHeaderEnd = responseHeaderEnd;
    }

    /**
     * 全程耗时
     */
    public long getAllElapsed() {
        // Example: requestStart 1000, dnsStart 1010, dnsEnd 1030, secure connect 1040 to 1090,
        // responseHeaderStart 1100, firstArrival 1150, responseHeaderEnd 1170 gives 10 + 20 + 50 +
        // 50 + 20 = 150.
        return clientBlock()
                + dnsCost()
                + tsslCost()
                + firstCost()
                + endCost();
    }

    /**
     * json 数据
     */
    public JSONObject toJson() {
        // clientBlock is not written here, although getAllElapsed includes it.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("dnsCost", dnsCost());
            jsonObject.put("tsslCost", tsslCost());
            jsonObject.put("firstCost", firstCost());
            jsonObject.put("endCost", endCost());
            jsonObject.put("url", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    // dns 耗时
    public int dnsCost() {
        long value = 0;
        // Both stamps must be positive, so an attempt that skipped DNS contributes 0.
        if (dnsEnd > 0 && dnsStart > 0) {
            value = dnsEnd - dnsStart;
        }
        if (value <= 0) {
            value = 0;
        }
        return (int) value;
    }


    // tssl 耗时
    public int tsslCost() {
        long value = 0;
        if (secureConnectEnd > 0 && secureConnectStart > 0) {
            value = secureConnectEnd - secureConnectStart;
        }
        if (value <= 0) {
            value = 0;
        }
        return (int) value;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    //首字节耗时 (客户端发送完成后)
    public int firstCost() {
        long value = 0;
        // Needs both responseHeaderStart and firstArrival; a missing header start is only logged.
        if (responseHeaderStart <= 0) {
            MafLog.log("firstCost responseHeaderEnd = " + responseHeaderEnd + " , responseHeaderStart = " + responseHeaderStart);
        } else if (firstArrival <= 0) {
            // firstArrival 无效时不计算
        } else {
            value = firstArrival - responseHeaderStart;
        }

        if (value <= 0) {
            value = 0;
        }
        return (int) value;
    }

    //尾字节耗时
    public int endCost() {
        long value = 0;
        // With no responseHeaderEnd the cost is 0. With firstArrival 0 it returns
        // responseHeaderEnd minus responseHeaderStart directly, without the clamp below; for
        // example, 1170 minus 1100 gives 70.
        if (responseHeaderEnd <= 0) {
            MafLog.log("endCost requestEnd = " + requestEnd + " , responseHeaderEnd = " + responseHeaderEnd);
        } else if (firstArrival == 0) {
            return (int) (responseHeaderEnd - responseHeaderStart);
        } else {
            value = responseHeaderEnd - firstArrival;
        }

        if (value <= 0) {
            value = 0;
        }
        return (int) value;
    }

    //客户端等待耗时
    public int clientBlock() {
        // Without a DNS stamp, dnsStart is 0 and the difference is negative, so such an attempt
        // reports no client wait.
        long value = dnsStart - requestStart;
        if (value <= 0) {
            MafLog.log("clientBlock dnsStart = " + dnsStart + " , requestStart = " + requestStart);
            return 0;
        }
        return (int) value;
    }

    public boolean isEmpty() {
        return requestStart <= 0;
    }
}
