package com.nd.sdp.networkmonitor.greendao;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.networkmonitor.net.NetworkMonitorReqBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Keep;
import org.json.JSONException;
import org.json.JSONObject;

@Entity
public class NetworkMonitorCell {
    @Id
    @JsonIgnore
    private Long id;
    @JsonProperty("system_version")
    private String system_version;
    @JsonProperty("app_version")
    private String app_version;
    @JsonProperty("build_version")
    private String build_version;
    @JsonProperty("open_ip")
    private String open_ip;
    @JsonProperty("uid")
    private String uid;
    @JsonProperty("type")
    private String type = "net";
    @JsonProperty("network_type")
    private String network_type;
    @JsonProperty("hostname")
    private String hostname;
    @JsonProperty("url")
    private String url;
    @JsonProperty("params")
    private String params;
    @JsonProperty("method")
    private String method;
    @JsonProperty("status_code")
    private int status_code;
    @JsonProperty("size")
    private long size;
    @JsonProperty("timestamp")
    private long timestamp;
    @JsonProperty("elapsed")
    private long elapsed;
    @Convert(converter = StringConvert.class, columnType = String.class)
    @JsonProperty("stack")
    private List<String> stack = new ArrayList<>();
    @JsonProperty("cost_detail")
    @Convert(converter = CostDetailConvert.class, columnType = String.class)
    private List<CostDetail> cost_detail;
    @Convert(converter = CostTotalConvert.class, columnType = String.class)
    @JsonProperty("cost_total")
    private CostTotal cost_total;
    @JsonProperty("network_info")
    @Convert(converter = NetworkInfoConvert.class, columnType = String.class)
    private List<OperatorInfo> network_info;
    @JsonProperty("headers")
    private String headers;


    @Keep
    public NetworkMonitorCell(String system_version, String app_version,
            String build_version, String open_ip, String uid, String type,
            String network_type, String hostname, String url, String params,
            String method, int status_code, long size, long timestamp,
            long elapsed, List<String> stack, String headers,
            List<OperatorInfo> network_info, CostTotal cost_total,
            List<CostDetail> cost_detail, Long id) {
        this.id = id;
        this.system_version = system_version;
        this.app_version = app_version;
        this.build_version = build_version;
        this.open_ip = open_ip;
        this.uid = uid;
        this.type = type;
        this.network_type = network_type;
        this.hostname = hostname;
        this.url = url;
        this.params = params;
        this.method = method;
        this.status_code = status_code;
        this.size = size;
        this.timestamp = timestamp;
        this.elapsed = elapsed;
        this.stack = stack;
        this.headers = headers;
        this.network_info = network_info;
        this.cost_total = cost_total;
        this.cost_detail = cost_detail;
    }

    @Generated(hash = 1765002294)
    public NetworkMonitorCell() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public List<CostDetail> getCost_detail() {
        return cost_detail;
    }

    public void setCost_detail(List<CostDetail> cost_detail) {
        this.cost_detail = cost_detail;
    }

    public CostTotal getCost_total() {
        return cost_total;
    }

    public void setCost_total(CostTotal cost_total) {
        this.cost_total = cost_total;
    }

    public List<OperatorInfo> getNetwork_info() {
        return network_info;
    }

    public void setNetwork_info(List<OperatorInfo> network_info) {
        this.network_info = network_info;
    }

    public String getHeaders() {
        return headers;
    }

    public void setHeaders(String headers) {
        this.headers = headers;
    }

    public List<String> getStack() {
        return stack;
    }

    public void setStack(List<String> stack) {
        this.stack = stack;
    }

    public long getElapsed() {
        return elapsed;
    }

    public void setElapsed(long elapsed) {
        this.elapsed = elapsed;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public String getNetwork_type() {
        return network_type;
    }

    public void setNetwork_type(String network_type) {
        this.network_type = network_type;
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

    public String getOpen_ip() {
        return open_ip;
    }

    public void setOpen_ip(String open_ip) {
        this.open_ip = open_ip;
    }

    public String getBuild_version() {
        return build_version;
    }

    public void setBuild_version(String build_version) {
        this.build_version = build_version;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getSystem_version() {
        return system_version;
    }

    public void setSystem_version(String system_version) {
        this.system_version = system_version;
    }

    public NetworkMonitorReqBean convert() {
        NetworkMonitorReqBean bean = new NetworkMonitorReqBean();

        bean.setApp_version(app_version);
        bean.setBuild_version(build_version);
        bean.setIp(open_ip);
        bean.setElapsed(elapsed);
        bean.setHostname(hostname);

        bean.setMethod(method);


        bean.setNetwork_type(network_type);
        bean.setParams(params);
        bean.setSize(size);
        bean.setStack(stack);
        bean.setStatus_code(status_code);
        bean.setSystem_version(system_version);
        bean.setTimestamp(timestamp);
        bean.setType(type);
        bean.setUid(uid);
        bean.setUrl(url);

        bean.setId(id);

        Map<String, String> map = new HashMap<>();

        try {
            JSONObject jsonObject = new JSONObject(headers == null ? "{}" : headers);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = jsonObject.getString(key);
                map.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        bean.setHeaders(map);
        bean.setNetwork_info(network_info);
        bean.setCost_total(cost_total);
        bean.setCost_detail(cost_detail);

        return bean;
    }

}
