package com.nd.sdp.anrmonitor.dao;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.apm.PlutoApmConfig;
import com.nd.apm.collect.req.CollectBodyReq;
import com.nd.sdp.anrmonitor.bean.BlockMonitorBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Uploads one recorded block to the collect server.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BlockMonitorReq extends CollectBodyReq {
    @JsonProperty("content")
    private List<BlockMonitorBean> content;

    public BlockMonitorReq(Context context, PlutoApmConfig config, BlockMonitorBean bean) {
        super(context, config);
        content = new ArrayList<>(1);
        content.add(bean);
    }

    public List<BlockMonitorBean> getContent() {
        return content;
    }
}
