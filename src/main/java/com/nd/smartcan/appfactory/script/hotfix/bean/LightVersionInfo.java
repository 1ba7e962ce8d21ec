package com.nd.smartcan.appfactory.script.hotfix.bean;

/**
 * One entry of the server's component version list. The zip URL and md5FileRSA come either with
 * the entry or from the json at versionUrl. Not persisted.
 */
public class LightVersionInfo {

    private String componentId;

    private String versionType;

    /**
     * Declared type string, e.g. "online-h5" or "react-android"; see LightComponent.getType.
     */
    private String type;

    private String host;

    private long updateTime;

    private String versionUrl;

    private String downloadUrl;

    private String md5FileRSA;

    public LightVersionInfo() {
    }

    public String getComponentId() {
        return componentId;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public void setVersionType(String versionType) {
        this.versionType = versionType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getVersionUrl() {
        return versionUrl;
    }

    public void setVersionUrl(String versionUrl) {
        this.versionUrl = versionUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getMd5FileRSA() {
        return md5FileRSA;
    }

    public void setMd5FileRSA(String md5FileRSA) {
        this.md5FileRSA = md5FileRSA;
    }
}
