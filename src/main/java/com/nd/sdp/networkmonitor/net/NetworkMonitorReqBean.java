package com.nd.sdp.networkmonitor.net;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.networkmonitor.greendao.CostDetail;
import com.nd.sdp.networkmonitor.greendao.CostTotal;
import com.nd.sdp.networkmonitor.greendao.OperatorInfo;

import java.util.List;
import java.util.Map;

/**
 * One network record as it is uploaded (built from a stored NetworkMonitorCell).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NetworkMonitorReqBean {
    @JsonProperty("app_version")
    private String app_version;
    @JsonProperty("build_version")
    private String build_version;
    @JsonProperty("ip")
    private String ip;
    @JsonProperty("elapsed")
    private long elapsed;
    @JsonProperty("hostname")
    private String hostname;
    @JsonProperty("method")
    private String method;
    @JsonProperty("network_type")
    private String network_type;
    @JsonProperty("params")
    private String params;
    @JsonProperty("size")
    private long size;
    @JsonProperty("stack")
    private List<String> stack;
    @JsonProperty("status_code")
    private int status_code;
    @JsonProperty("system_version")
    private String system_version;
    @JsonProperty("timestamp")
    private long timestamp;
    @JsonProperty("type")
    private String type;
    @JsonProperty("uid")
    private String uid;
    @JsonProperty("url")
    private String url;
    @JsonIgnore
    private Long id;
    @JsonProperty("headers")
    private Map<String, String> headers;
    @JsonProperty("network_info")
    private List<OperatorInfo> network_info;
    @JsonProperty("cost_total")
    private CostTotal cost_total;
    @JsonProperty("cost_detail")
    private List<CostDetail> cost_detail;

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getBuild_version() {
        return build_version;
    }

    public void setBuild_version(String build_version) {
        this.build_version = build_version;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public long getElapsed() {
        return elapsed;
    }

    public void setElapsed(long elapsed) {
        this.elapsed = elapsed;
    }

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getNetwork_type() {
        return network_type;
    }

    public void setNetwork_type(String network_type) {
        this.network_type = network_type;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public List<String> getStack() {
        return stack;
    }

    public void setStack(List<String> stack) {
        this.stack = stack;
    }

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public String getSystem_version() {
        return system_version;
    }

    public void setSystem_version(String system_version) {
        this.system_version = system_version;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public List<OperatorInfo> getNetwork_info() {
        return network_info;
    }

    public void setNetwork_info(List<OperatorInfo> network_info) {
        this.network_info = network_info;
    }

    public CostTotal getCost_total() {
        return cost_total;
    }

    public void setCost_total(CostTotal cost_total) {
        this.cost_total = cost_total;
    }

    public List<CostDetail> getCost_detail() {
        return cost_detail;
    }

    public void setCost_detail(List<CostDetail> cost_detail) {
        this.cost_detail = cost_detail;
    }
}
