package com.nd.module_im.chatfilelist.bean;

import com.nd.android.coresdk.common.orm.frame.annotation.Column;
import com.nd.android.coresdk.common.orm.frame.annotation.Id;
import com.nd.android.coresdk.common.orm.frame.annotation.NotNull;
import com.nd.android.coresdk.common.orm.frame.annotation.Table;

/**
 * 上传数据库
 *
 *
 */
@Table(name = "table_upload2", execAfterTableCreated = "CREATE INDEX IF NOT EXISTS index_upload " +
        "ON table_upload2" +
        "(contact_type,contact_id,upload_id)")
public class UploadDentry {

    /**
     *传输中
     */
    public static final int TRANSMIT_STATE_TRANSMITING = 0;
    /**
     * 传输成功
     */
    public static final int TRANSMIT_STATE_SUCCESS = 1;
    /**
     * 传输失败
     */
    public static final int TRANSMIT_STATE_FAILD = 2;

    /**
     * Primary key and never null. The TRANSMIT_STATE_* codes (0 transmitting, 1 success, 2 failed)
     * differ from FileState (success 2, fail 3), so never convert between them by number.
     */
    @Column(column = "upload_id")
    @Id
    @NotNull
    private String mUploadId;
    @Column(column = "local_path")
    private String mLocalPath;
    @Column(column = "contact_id")
    private long mContactId;
    @Column(column = "contact_type")
    private int mContactType;
    @Column(column = "md5")
    private String mMd5;//文件的md5
    @Column(column = "size")
    private long mSize;
    /**
     * Its default depends on the constructor: the id constructor sets an empty string, the
     * no-argument one leaves it null, so readers handle both.
     */
    @Column(column = "msg_id")
    private String mMsgId;

    /**
     * 构造函数
     */
    public UploadDentry() {

    }

    /**
     * 构造函数
     *
     * @param uploadId uploadId
     */
    public UploadDentry(String uploadId) {
        mUploadId = uploadId;
        // Empty rather than null until setMsgId is called.
        mMsgId = "";
    }

    /**
     * 获取size
     *
     * @return size
     */
    public long getSize() {
        return mSize;
    }

    /**
     * 设置size
     *
     * @param size size
     */
    public void setSize(long size) {
        mSize = size;
    }

    /**
     * 获取upload id
     *
     * @return upload id
     */
    public String getUploadId() {
        return mUploadId;
    }

    /**
     * 设置 upload id
     *
     * @param uploadId upload id
     */
    public void setUploadId(String uploadId) {
        mUploadId = uploadId;
    }

    /**
     * 获取本地路径
     *
     * @return 本地路径
     */
    public String getLocalPath() {
        return mLocalPath;
    }

    /**
     * 设置本地路径
     *
     * @param localPath 本地路径
     */
    public void setLocalPath(String localPath) {
        mLocalPath = localPath;
    }

    /**
     * 获取联系人id
     *
     * @return 联系人id
     */
    public long getContactId() {
        return mContactId;
    }

    /**
     * 设置联系人id
     *
     * @param contactId 联系人id
     */
    public void setContactId(long contactId) {
        mContactId = contactId;
    }

    /**
     * 获取联系人类型
     *
     * @return 联系人的类型
     */
    public int getContactType() {
        return mContactType;
    }

    /**
     * 设置联系人类型
     *
     * @param contactType 联系人类型
     */
    public void setContactType(int contactType) {
        mContactType = contactType;
    }

    /**
     * 设置md5
     *
     * @param md5 md5
     */
    public void setMd5(String md5) {
        mMd5 = md5;
    }

    /**
     * 获取md5
     *
     * @return md5
     */
    public String getMd5() {
        return mMd5;
    }


    /**
     * 设置消息ID
     *
     * @param msgId 消息ID
     */
    public void setMsgId(String msgId) {
        mMsgId = msgId;
    }

    /**
     * 获取消息ID
     *
     * @return 消息ID
     */
    public String getMsgId() {
        return mMsgId;
    }

}
