/*
 * Holds a JSON-loaded expire value and DetectItem list, plus a locally set deadline in epoch
 * milliseconds that isTimeout and needRefresh compare against the current time.
 */
package com.nd.smartcan.content.base.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class Detect {
    @JsonProperty("expire")
    private int expire;

    @JsonProperty("items")
    private List<DetectItem> items;

    private long timeout;

    public int getExpire() {
        return expire;
    }

    public List<DetectItem> getItems() {
        return items;
    }

    public boolean isTimeout() {
        long l = System.currentTimeMillis();
        return timeout > l;
    }

    /**
     * True only while more than 5000 ms remain: with timeout set to now plus 3000, isTimeout is
     * true but this is false; with the default 0, both are false.
     */
    public boolean needRefresh() {
        long l = System.currentTimeMillis();
        return timeout > l + 5000;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }
}
