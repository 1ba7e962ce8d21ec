package com.nd.smartcan.content.base.event;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.nd.smartcan.commons.util.helper.DateUtil;

/**
 * 内容服务SDK的日志事件（CsLogTable），由IUploadCsLog打包上传
 */
@DatabaseTable(tableName = "CsLogTable")
public final class EventBean {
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

    /**
     * 打包上传的一行：{"log_info":extendInfo,"log_header":"时间 毫秒 [traceName-eventName] [type]"}
     */
    @Override
    public String toString() {
        String logHeader = String.format("\"%s %d [%s-%s] [%s]\"",
                DateUtil.getDateFormatString(currentTimeMillis, "yyyy-MM-dd HH:mm:ss:SSSZ"),
                currentTimeMillis, traceName, eventName, type);
        return "{\"log_info\":" + extendInfo + ",\"log_header\":" + logHeader + "}";
    }
}
