package com.nd.sdp.smartcan.appfactoryjssdk.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * js 本地存储的一项：键、值、有效期（毫秒）与写入时的开机时间、系统时间
 */
@DatabaseTable(tableName = "js_local_storage")
public class LocalStorageBean {

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField(columnName = "key", index = true)
    private String key;

    @DatabaseField(columnName = "value")
    private String value;

    @DatabaseField(columnName = "ttl")
    private long ttl;

    /** 写入时的开机时长（SystemClock.elapsedRealtime） */
    @DatabaseField(columnName = "boot_time")
    private long bootTime;

    /** 写入时的系统时间（毫秒） */
    @DatabaseField(columnName = "system_time")
    private long systemTime;

    public int getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public long getTtl() {
        return ttl;
    }

    public void setTtl(long ttl) {
        this.ttl = ttl;
    }

    public long getBootTime() {
        return bootTime;
    }

    public void setBootTime(long bootTime) {
        this.bootTime = bootTime;
    }

    public long getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }
}
