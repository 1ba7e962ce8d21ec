/*
 * Describes one download set with nine plain strings: type, type name, uuid, title, cover, the
 * component that lists its downloads, a component id, extra data and the owning user id. Setters
 * and getters store and return values without checks, so any field may be null. DownloadSetItem
 * extends this record with task totals and copies each field through its constructor.
 */
package com.nd.hy.android.course.download.model;

import java.io.Serializable;

public class DownloadSetInfo implements Serializable {

    private String type;
    private String typeName;
    private String uuid;
    private String title;
    private String cover;
    private String downloadListCmp;
    private String componentId;
    private String extraData;
    /**
     * DownloadSetItem's constructor copies the nine fields one by one, so a field added here must
     * also be copied there.
     */
    private String userId;


    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public String getComponentId() {
        return componentId;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setDownloadListCmp(String downloadListCmp) {
        this.downloadListCmp = downloadListCmp;
    }

    public String getDownloadListCmp() {
        return downloadListCmp;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }
}
