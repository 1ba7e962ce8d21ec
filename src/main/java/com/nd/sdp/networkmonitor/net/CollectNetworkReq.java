/*
 * Builds the request body for a network upload. It turns cached NetworkMonitorCell rows into
 * NetworkMonitorReqBean items with convert() and holds them as the serialized content field; the
 * base CollectBodyReq is built from the same context and config.
 */
package com.nd.sdp.networkmonitor.net;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.apm.PlutoApmConfig;
import com.nd.apm.collect.req.CollectBodyReq;
import com.nd.sdp.networkmonitor.greendao.NetworkMonitorCell;

import java.util.ArrayList;
import java.util.List;

/**
 * Jackson writes the list under the key content and, when reading, skips properties this class
 * does not declare.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CollectNetworkReq extends CollectBodyReq {
    @JsonProperty("content")
    private List<NetworkMonitorReqBean> content;

    protected CollectNetworkReq(Context context, PlutoApmConfig config, List<NetworkMonitorCell> list) {
        super(context, config);
        List<NetworkMonitorReqBean> networkMonitorReqBeanList = new ArrayList<>();
        // Order is kept: item n of content comes from row n of the input list.
        for(NetworkMonitorCell bean : list){
            networkMonitorReqBeanList.add(bean.convert());
        }
        content = networkMonitorReqBeanList;
    }

    public static CollectNetworkReq newInstance(Context context, PlutoApmConfig config,List<NetworkMonitorCell> networkMonitorReqBeans) {
        return new CollectNetworkReq(context,config,networkMonitorReqBeans);
    }

    public List<NetworkMonitorReqBean> getContent() {
        return content;
    }

    public void setContent(List<NetworkMonitorReqBean> content) {
        this.content = content;
    }
}
