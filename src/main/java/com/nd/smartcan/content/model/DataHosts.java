package com.nd.smartcan.content.model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;
import java.util.Map;

/**
 * Host lists of the content service: api, download (public and private) and upload hosts.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "api", "download", "upload"
})
public class DataHosts {
    @JsonProperty("api")
    private List<String> api = new ArrayList<String>();

    @JsonProperty("download")
    private DownloadHost download;

    @JsonProperty("upload")
    private List<String> upload = new ArrayList<String>();

    // Holds unrecognised keys; the any-getter writes them back beside the mapped ones.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("api")
    public List<String> getApi() {
        return api;
    }

    @JsonProperty("api")
    public void setApi(List<String> api) {
        this.api = api;
    }

    @JsonProperty("download")
    public DownloadHost getDownload() {
        return download;
    }

    @JsonProperty("download")
    public void setDownload(DownloadHost download) {
        this.download = download;
    }

    @JsonProperty("upload")
    public List<String> getUpload() {
        return upload;
    }

    @JsonProperty("upload")
    public void setUpload(List<String> upload) {
        this.upload = upload;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
