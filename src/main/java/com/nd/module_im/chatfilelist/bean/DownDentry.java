/*
 * Maps a download record to the table_down ORM table. Each record links a dentry to a download
 * task id and to the contact it belongs to, given by id and type. The dentry id is the non-null
 * primary key, so there is one record per dentry. An index on dentry_id is created after the
 * table. The setters store values as given and check nothing.
 */
package com.nd.module_im.chatfilelist.bean;

import com.nd.android.coresdk.common.orm.frame.annotation.Column;
import com.nd.android.coresdk.common.orm.frame.annotation.Id;
import com.nd.android.coresdk.common.orm.frame.annotation.NotNull;
import com.nd.android.coresdk.common.orm.frame.annotation.Table;

/**
 * 下载数据库
 *
 *
 */
@Table(name = "table_down", execAfterTableCreated = "CREATE INDEX IF NOT EXISTS index_down " +
        "ON table_down" +
        "(dentry_id)")
public class DownDentry {


    /**
     * Primary key and required, so a record can't be saved without a dentry id.
     */
    @Column(column = "dentry_id")
    @Id
    @NotNull
    private String mDentryId;

    /**
     * Stays null until setTaskId is called.
     */
    @Column(column = "task_id")
    private String mTaskId;

    /**
     * Contact id and type default to 0 when never set.
     */
    @Column(column = "contact_id")
    private long mContactId;

    @Column(column = "contact_type")
    private int mContactType;

    /**
     * 获取dentry ID
     *
     * @return dentry ID
     */
    public String getDentryId() {
        return mDentryId;
    }

    /**
     * 设置dentry ID
     *
     * @param dentryId dentry ID
     */
    public void setDentryId(String dentryId) {
        mDentryId = dentryId;
    }

    /**
     * 获取下载的任务ID
     *
     * @return 下载的任务ID
     */
    public String getTaskId() {
        return mTaskId;
    }

    /**
     * 设置下载任务ID
     *
     * @param taskId 下载任务ID
     */
    public void setTaskId(String taskId) {
        mTaskId = taskId;
    }

    /**
     * 获取联系Id
     *
     * @return 联系Id
     */
    public long getContactId() {
        return mContactId;
    }

    /**
     * 设置联系Id
     *
     * @param contactId 联系Id
     */
    public void setContactId(long contactId) {
        mContactId = contactId;
    }

    /**
     * 获取联系类型
     *
     * @return 联系类型
     */
    public int getContactType() {
        return mContactType;
    }

    /**
     * 设置联系类型
     *
     * @param contactType 联系类型
     */
    public void setContactType(int contactType) {
        mContactType = contactType;
    }

}
