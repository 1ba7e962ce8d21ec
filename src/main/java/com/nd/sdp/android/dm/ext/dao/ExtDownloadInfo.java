/*
 * ORMLite entity mapped to table dm_ext_download_info, holding at most one row per download URL.
 * Its columns store a creation time, a task type, a type string name and the download options as
 * text.
 */
package com.nd.sdp.android.dm.ext.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "dm_ext_download_info")
public class ExtDownloadInfo {
    /**
     * The creation time is stored here as a long, while ExtBaseDownloadInfo holds its createTime
     * as a String.
     */
    @DatabaseField
    long create_time;

    /**
     * url is the ORMLite id column, so it acts as the primary key and one URL cannot occupy two
     * rows.
     */
    @DatabaseField(id = true)
    String url;

    @DatabaseField
    String task_type;

    @DatabaseField
    String type_string_name;

    /**
     * The DownloadOptions are stored as a single string column rather than as an object.
     */
    @DatabaseField
    String download_option;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTask_type() {
        return task_type;
    }

    public void setTask_type(String task_type) {
        this.task_type = task_type;
    }

    public String getType_string_name() {
        return type_string_name;
    }

    public void setType_string_name(String type_string_name) {
        this.type_string_name = type_string_name;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getDownload_option() {
        return download_option;
    }

    public void setDownload_option(String download_option) {
        this.download_option = download_option;
    }

}
