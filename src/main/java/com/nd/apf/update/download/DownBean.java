/*
 * Holds the mutable description of one download: source URL, local target path, whether to keep
 * downloading off Wi-Fi, a download-manager id and an update state that starts at DOWNLOAD_WAIT.
 * The service keeps one instance as its current task and treats a new order as that same task only
 * when both URL and local path match. The service and listener callbacks advance the state field
 * as the download runs, pauses or stops.
 */
package com.nd.apf.update.download;

import com.nd.apf.update.Constant;

public class DownBean {

    /**
     * 下载地址
     */
    private String downUrl;

    /**
     * 本地地址
     */
    private String localPath;

    /**
     * 网络类型改变时, 是否需要继续下载
     */
    private boolean isDownInNotWifi = false;

    /**
     * 下载管理Id
     */
    private String downManagerId;

    /**
     * 更新状态
     */
    private Constant.UpdateState state = Constant.UpdateState.DOWNLOAD_WAIT;

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public boolean isDownInNotWifi() {
        return isDownInNotWifi;
    }

    public void setDownManagerId(String downManagerId) {
        this.downManagerId = downManagerId;
    }

    public String getDownManagerId() {
        return downManagerId;
    }

    public void setDownInNotWifi(boolean downInNotWifi) {
        isDownInNotWifi = downInNotWifi;
    }

    /**
     * Reads the same flag as isDownInNotWifi(), so either accessor returns the value last passed
     * to setDownInNotWifi.
     */
    public boolean getDownInNotWifi() {
        return isDownInNotWifi;
    }

    public Constant.UpdateState getState() {
        return state;
    }

    public void setState(Constant.UpdateState state) {
        this.state = state;
    }

    @Override
    public String toString() {
        // The manager id is left out of this string.
        return "DownBean{" +
                "downUrl='" + downUrl + '\'' +
                ", localPath='" + localPath + '\'' +
                ", isDownInNotWifi=" + isDownInNotWifi +
                ", state=" + state +
                '}';
    }
}
