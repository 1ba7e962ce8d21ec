/*
 * Maps a JSON hosts object with api and upload host lists, a download entry and two protection
 * lists. Any other keys are kept in additionalProperties and emitted again as top-level keys when
 * the object is serialized, so unknown entries survive a round trip.
 */
package com.nd.smartcan.content.base.bean;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "api", "download", "upload"
})
public class DataHosts {
    // The lists start empty, so a missing key leaves an empty list rather than null; an explicit
    // JSON null does reach the setter and replaces the list with null.
    @JsonProperty("api")
    private List<String> api = new ArrayList<String>();

    @JsonProperty("download")
    private DownloadHost download;

    @JsonProperty("upload")
    private List<String> upload = new ArrayList<String>();

    // Filled by setAdditionalProperty for every key without a declared property; a repeated key
    // overwrites the earlier value.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    // Not named in JsonPropertyOrder, so Jackson writes protection_api and protection_download
    // after api, download and upload.
    @JsonProperty("protection_api")
    private List<String> protectionApi = new ArrayList<String>();

    @JsonProperty("protection_download")
    private List<String> protectionDownload = new ArrayList<String>();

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

    @JsonProperty("protection_api")
    public List<String> getProtectionApi() {
        return protectionApi;
    }

    @JsonProperty("protection_api")
    public void setProtectionApi(List<String> protectionApi) {
        this.protectionApi = protectionApi ;
    }

    @JsonProperty("protection_download")
    public List<String> getProtectionDownload() {
        return protectionDownload;
    }

    @JsonProperty("protection_download")
    public void setProtectionDownload(List<String> protectionDownload) {
        this.protectionDownload = protectionDownload ;
    }
}
