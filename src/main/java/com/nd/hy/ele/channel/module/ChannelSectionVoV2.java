/*
 * Holds the parsed JSON of one channel section. Unlike ChannelSectionVo, the content it shows is
 * reached through a single DataConfig, not through separate window, app-box and section lists.
 * DataConfig carries the static section entries and a DynamicData block. DynamicData describes a
 * request (data type, url, method, body, headers) plus a DataMapping; no request is made here. All
 * three classes are plain getter-and-setter holders.
 */
package com.nd.hy.ele.channel.module;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 栏目终端配置
 */
public class ChannelSectionVoV2 implements Serializable{

    private String id; //版块ID
    @JsonProperty("channel_id")
    private String channelId; //栏目id
    private long type;    //版块类型
    private Setting setting; //版块设置
    @JsonProperty("view_show_type")
    private String viewShowType; //展示样式
    /**
     * Read from view_reuse as a long, and 0 when the key is absent.
     */
    @JsonProperty("view_reuse")
    private long viewReuse;
    @JsonProperty("more_url")
    private String moreUrl;//更多跳转链接

    /**
     * Null when the JSON has no data_config object, so callers must check it before reaching the
     * static or dynamic data.
     */
    @JsonProperty("data_config")
    private DataConfig dataConfig;

    public String getMoreUrl() {
        return moreUrl;
    }

    public void setMoreUrl(String moreUrl) {
        this.moreUrl = moreUrl;
    }

    public long getViewReuse() {
        return viewReuse;
    }

    public void setViewReuse(long viewReuse) {
        this.viewReuse = viewReuse;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public Setting getSetting() {
        return setting;
    }

    public void setSetting(Setting setting) {
        this.setting = setting;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public DataConfig getDataConfig() {
        return dataConfig;
    }

    public void setDataConfig(DataConfig dataConfig) {
        this.dataConfig = dataConfig;
    }

    public String getViewShowType() {
        return viewShowType;
    }

    public void setViewShowType(String viewShowType) {
        this.viewShowType = viewShowType;
    }

    /**
     * It is a static nested class, so Jackson can create it without an enclosing instance, and it
     * is Serializable, so a serialized ChannelSectionVoV2 can include it.
     */
    public static class DataConfig implements Serializable{
        /**
         * Uses the same SectionDataList element type as ChannelSectionVo, but here it is read from
         * the key static_data.
         */
        @JsonProperty("static_data")
        private List<SectionDataList> sectionDataList;  //栏目数据

        @JsonProperty("dynamic_data")
        private DynamicData dynamicData;

        public DynamicData getDynamicData() {
            return dynamicData;
        }

        public void setDynamicData(DynamicData dynamicData) {
            this.dynamicData = dynamicData;
        }

        public List<SectionDataList> getSectionDataList() {
            return sectionDataList;
        }

        public void setSectionDataList(List<SectionDataList> sectionDataList) {
            this.sectionDataList = sectionDataList;
        }
    }

    public static class DynamicData implements Serializable{
        @JsonProperty("data_type")
        private long dataType;
        private String url;//请求地址
        private String method;//请求方式
        /**
         * Untyped, so any JSON value for body is kept in Jackson's generic map, list or scalar
         * form.
         */
        private Object body;
        /**
         * Header names map to untyped values; nothing in this class converts them to strings.
         */
        private Map<String, Object> header;
        @JsonProperty("data_mapping")
        private DataMapping dataMapping;

        public DataMapping getDataMapping() {
            return dataMapping;
        }

        public void setDataMapping(DataMapping dataMapping) {
            this.dataMapping = dataMapping;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getMethod() {
            return method;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public Object getBody() {
            return body;
        }

        public void setBody(Object body) {
            this.body = body;
        }

        public Map<String, Object> getHeader() {
            return header;
        }

        public long getDataType() {
            return dataType;
        }

        public void setDataType(long dataType) {
            this.dataType = dataType;
        }

        public void setHeader(Map<String, Object> header) {
            this.header = header;
        }
    }

}
