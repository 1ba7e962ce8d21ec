/*
 * Holds one conversation file as both a JSON record and an ORM row in conv_file. Jackson fills the
 * fields from the server's keys and skips unknown keys. The dentry id is the row key, and a unique
 * index on (fileId, convId) allows one row per file per conversation. convId has no JSON key, so
 * callers must set it with setConvId before storing. The time getters parse the stored server
 * strings through GroupTimeUtils on every call.
 */
package com.nd.module_im.chatfilelist.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.coresdk.common.orm.frame.annotation.Column;
import com.nd.android.coresdk.common.orm.frame.annotation.Id;
import com.nd.android.coresdk.common.orm.frame.annotation.Table;

import nd.sdp.android.im.contact.group.utils.GroupTimeUtils;

/**
 * 会话文件
 *
 *
 */
@Table(name = "conv_file",
        execAfterTableCreated = "CREATE UNIQUE INDEX IF NOT EXISTS conv_file_idx ON conv_file" +
                "(fileId, convId)")
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConvFile {

    /**
     * The JSON dentry_id becomes the primary key of the row.
     */
    @JsonProperty("dentry_id")
    @Id(column = "dentryId")
    private String mDentryId;// dentry_id
    @JsonProperty("id")
    @Column(column = "fileId")
    private String mFileId;// id
    @JsonProperty("uid")
    @Column(column = "uid")
    private String mOwerId;// uid 拥有者
    @JsonProperty("name")
    @Column(column = "name")
    private String mName;// name 文件名
    @JsonProperty("size")
    @Column(column = "size")
    private long mSize;//size
    @JsonProperty("md5")
    @Column(column = "md5")
    private String mMd5;//md5

    /**
     * Kept as the raw server string; getCreateTime converts it each time it is read.
     */
    @JsonProperty("create_time") // create_time 创建时间
    @Column(column = "createTime")
    private String mCreateTime;
    @JsonProperty("update_time")
    @Column(column = "updateTime")
    private String mUpdateTime;
    /**
     * No JSON key maps here, so after parsing this stays null until setConvId is called.
     */
    @Column(column = "convId")
    private String mConvId;

    /**
     * 获取文件的ID
     *
     * @return 文件的ID
     */
    public String getFileId() {
        return mFileId;
    }

    /**
     * 获取dentryId
     *
     * @return dentryId
     */
    public String getDentryId() {
        return mDentryId;
    }

    /**
     * 获取文件名
     *
     * @return 文件名
     */
    public String getName() {
        return mName;
    }


    /**
     * 获取拥有者ID
     *
     * @return 拥有者ID
     */
    public String getOwerId() {
        return mOwerId;
    }

    /**
     * 获取文件大小
     *
     * @return 文件大小
     */
    public long getSize() {
        return mSize;
    }

    /**
     * 获取MD5
     *
     * @return MD5值
     */
    public String getMd5() {
        return mMd5;
    }

    /**
     * 获取文件的创建时间
     *
     * @return 创建时间
     */
    public Long getCreateTime() {
        // Returns a boxed Long built from the stored string, not a cached value.
        return GroupTimeUtils.getTimeByServerString(mCreateTime);
    }

    /**
     * 获取文件的更新时间
     *
     * @return 最后一次更新时间
     */
    public Long getUpdateTime() {
        return GroupTimeUtils.getTimeByServerString(mUpdateTime);
    }

    /**
     * 获取Conv ID
     * @return Conv ID
     */
    public String getConvId() {
        return mConvId;
    }

    /**
     * 设置Conv Id
     * @param convId convId
     */
    public void setConvId(String convId) {
        mConvId = convId;
    }
}
