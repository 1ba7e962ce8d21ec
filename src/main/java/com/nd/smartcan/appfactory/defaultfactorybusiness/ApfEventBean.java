/*
 * Holds one collected performance event as a row of ApfDataCollectionTable, with ORMLite mapping
 * each annotated field to a column and the database assigning saveId on insert.
 * PerformanceEventSave fills these rows from incoming events and tags each one with a session
 * string in ua and the app version. It also sets the process and uploadTime markers that the raw
 * SQL in PerformanceUtils filters on. toString renders a row as a small JSON-like object of its
 * content and a readable header.
 */
package com.nd.smartcan.appfactory.defaultfactorybusiness;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.nd.smartcan.commons.util.helper.DateUtil;

@DatabaseTable(tableName = ApfEventBean.TABLE_NAME)
public final class ApfEventBean {
    /**
     * The same constant names the table in every raw SQL string in PerformanceUtils, so changing
     * it changes both the ORM mapping and those queries.
     */
    public static final String TABLE_NAME = "ApfDataCollectionTable";
    /**
     * Stored in the process column of startApp rows.
     */
    public static final String END = "end";
    /**
     * Stored in the process column of a session's app_life_timeend_provider row; getBootList
     * selects rows by this value to list sessions.
     */
    public static final String BEGIN = "begin";
    /**
     * A stored uploadTime of "0", like null, means the row is still pending; the update and query
     * helpers test for both.
     */
    public static final String DEFAULT_UPLOAD_TIME = "0";

    /**
     * Boxed so it stays null until the database generates the id on insert.
     */
    @DatabaseField(generatedId = true)
    private Integer saveId;
    @DatabaseField
    private String traceName;//埋点事件下
    @DatabaseField
    private String eventName;//事件类Key
    @DatabaseField
    private String type;//类型
    @DatabaseField
    private String extendInfo;//内容json
    @DatabaseField
    private long currentTimeMillis;//当前时间.
    /**
     * Holds the session tag "appfactory_per@@" plus a millisecond count; it groups rows into
     * sessions for every delete, update and query by ua.
     */
    @DatabaseField
    private String ua;
    @DatabaseField
    private String versionName;
    /**
     * Either BEGIN, END or null, depending on the event name at save time.
     */
    @DatabaseField
    private String process;
    /**
     * Text column: "0" or null while pending, and the upload time in milliseconds as a decimal
     * string once setUploadTimeByUa marks it.
     */
    @DatabaseField
    private String uploadTime;


    public int getSaveId() {
        return saveId;
    }

    public void setSaveId(int saveId) {
        this.saveId = saveId;
    }

    public String getTraceName() {
        return traceName;
    }

    public void setTraceName(String traceName) {
        this.traceName = traceName;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(String extendInfo) {
        this.extendInfo = extendInfo;
    }

    public long getCurrentTimeMillis() {
        return currentTimeMillis;
    }

    public void setCurrentTimeMillis(long currentTimeMillis) {
        this.currentTimeMillis = currentTimeMillis;
    }

    public String getUa() {
        return ua;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getProcess() {
        return process;
    }

    public void setProcess(String process) {
        this.process = process;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    @Override
    public String toString() {
        // Builds {"log_info":<extendInfo>,"log_header":"<date> <millis> [<traceName>-<eventName>]
        // [<type>]"}. extendInfo is appended without quotes, so it must already be JSON text for
        // the result to parse. For example, type "t", traceName "a" and eventName "b" give a
        // header ending in "[a-b] [t]".
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("\"log_info\":").append(extendInfo).append(",");
        builder.append("\"log_header\":");
        builder.append(String.format("\"%s %d [%s-%s] [%s]\"",
                DateUtil.getDateFormatString(currentTimeMillis, "yyyy-MM-dd HH:mm:ss:SSSZ"),
                currentTimeMillis,
                traceName, eventName, type));
        builder.append("}");
        return builder.toString();
    }
}
