package com.nd.sdp.crashmonitor.collect.resp;

import com.nd.sdp.crashmonitor.net.bean.MarsNetEntity;

/**
 * Answer of the collect server to a report.
 */
public class CollectionResp extends MarsNetEntity {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }
}
