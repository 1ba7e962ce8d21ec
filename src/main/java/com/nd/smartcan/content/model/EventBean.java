/*
 * Represents one collected event as a row of the ORMLite table dataCollectionTable, one column per
 * field. The getters and setters only move values in and out. toString is the one place where the
 * fields are combined, producing the JSON text the upload format expects.
 */
package com.nd.smartcan.content.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.nd.smartcan.commons.util.helper.DateUtil;

/**
 * 事件对象
 */
@DatabaseTable(tableName = "dataCollectionTable")
public final class EventBean {
    /**
     * Stays null until the database assigns it on insert. getSaveId unboxes it, so read it only
     * after an insert or after setSaveId.
     */
    @DatabaseField(generatedId = true)
    private Integer saveId;
    @DatabaseField
    private String traceName;
    @DatabaseField
    private String eventName;
    @DatabaseField
    private String type;
    @DatabaseField
    private String extendInfo;
    @DatabaseField
    private long currentTimeMillis;
    @DatabaseField
    private String ua;

    public int getSaveId() {
        return saveId;
    }

    public void setSaveId(final int saveId) {
        this.saveId = saveId;
    }

    public String getTraceName() {
        return traceName;
    }

    public void setTraceName(final String traceName) {
        this.traceName = traceName;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(final String eventName) {
        this.eventName = eventName;
    }

    public String getType() {
        return type;
    }

    public void setType(final String type) {
        this.type = type;
    }

    public String getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(final String extendInfo) {
        this.extendInfo = extendInfo;
    }

    public long getCurrentTimeMillis() {
        return currentTimeMillis;
    }

    public void setCurrentTimeMillis(final long currentTimeMillis) {
        this.currentTimeMillis = currentTimeMillis;
    }

    public String getUa() {
        return ua;
    }

    public void setUa(final String ua) {
        this.ua = ua;
    }

    /**
     * 打包上传格式，自定义
     *
     * @return 打包成符合服务协议的String格式，String 是 JsonObject 格式
     */
    @Override
    public String toString() {
        // Builds the quoted header text: a formatted timestamp, the raw millis,
        // [traceName-eventName] and [type]. For millis 1000, trace "t", event "e" and type "x",
        // the part after the date reads 1000 [t-e] [x], and null values appear as the text null.
        String logHeader = String.format("\"%s %d [%s-%s] [%s]\"",
                DateUtil.getDateFormatString(currentTimeMillis, "yyyy-MM-dd HH:mm:ss:SSSZ"),
                currentTimeMillis, traceName, eventName, type);

        // extendInfo is inserted without quotes, so it must already be valid JSON text such as an
        // object. A null value produces a literal null for log_info.
        return "{\"log_info\":" + extendInfo + ",\"log_header\":" + logHeader + "}";
    }
}
