package com.nd.component.dynamictab;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 服务端下发的动态tab数据包信息：适用的应用版本、更新时间与 zip 下载地址
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DownLoadTabBean {

    @JsonProperty("package_name")
    private String packageName;

    @JsonProperty("version_name")
    private String versionName;

    @JsonProperty("version_code")
    private String versionCode;

    /** 数据包更新时间（毫秒） */
    @JsonProperty("update_time")
    private long updateTime;

    @JsonProperty("download_url")
    private String downloadUrl;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
