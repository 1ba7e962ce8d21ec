package com.nd.module_im.chatfilelist.bean;

import android.text.TextUtils;

import com.nd.android.coresdk.message.file.interfaces.fileinfo.IMessageFileInfo;

import java.io.Serializable;

/**
 * 文件信息
 *
 *
 */
public class FileInfo implements Serializable, IMessageFileInfo {

    /**
     * Serializable, so every field type must stay serializable; FileState and FileType are enums
     * and qualify.
     */
    private String mCsPath; // 文件在cs上的路径
    private String mFileName; // 文件名
    /**
     * Defaults to 0 until setSize is called.
     */
    private long mSize = 0;
    private long mOwnUid;
    private FileState mState; // 状态
    private long mTransmitSize; // 传输的大小
    private String mDentryId; //dentry id 只用运行环境，不会存入到数据库
    private String mFilePath; //文件在手机上的路径
    private FileType mType; //文件类型
    private String mMd5; //文件的md5
    private String mMime; //文件类型
    private long mTime; // 开始传输的时间，当取消后再次下载要用到



    /**
     * 获取cs path
     *
     * @return cs path
     */
    public String getCsPath() {
        return mCsPath;
    }

    /**
     * 设置cs path
     *
     * @param csPath cs path
     */
    public void setCsPath(String csPath) {
        this.mCsPath = csPath;
    }

    /**
     * 获取文件名
     *
     * @return 文件名
     */
    public String getFileName() {
        return mFileName;
    }

    /**
     * 设置文件名
     *
     * @param fileName 文件名
     */
    public void setFileName(String fileName) {
        this.mFileName = fileName;
    }

    /**
     * 获取 size
     *
     * @return size
     */
    @Override
    public long getSize() {
        return mSize;
    }

    /**
     * 设置Size
     *
     * @param size size
     */
    public void setSize(long size) {
        this.mSize = size;
    }

    /**
     * 获取own id
     *
     * @return own id
     */
    public long getOwnUid() {
        return mOwnUid;
    }

    /**
     * 设置own id
     *
     * @param ownUid own id
     */
    public void setOwnUid(long ownUid) {
        this.mOwnUid = ownUid;
    }

    /**
     * 获取状态
     *
     * @return 状态
     */
    public FileState getState() {
        return mState;
    }

    /**
     * 设置状态
     *
     * @param state 状态
     */
    public void setState(FileState state) {
        this.mState = state;
    }

    /**
     * 获取传输了文件大小
     *
     * @return 已经传输的文件大小
     */
    public long getmTransmitSize() {
        return mTransmitSize;
    }

    /**
     * 设置传输了文件大小
     *
     * @param transmitSize transmitsize
     */
    public void setmTransmitSize(long transmitSize) {
        this.mTransmitSize = transmitSize;
    }


    /**
     * 获取Dentry ID
     *
     * @return DentryId
     */
    @Override
    public String getDentryId() {
        return mDentryId;
    }

    /**
     * 获取路径
     *
     * @return 路径
     */
    @Override
    public String getPath() {
        // The IMessageFileInfo path is the local file path, not the cs path.
        return getFilePath();
    }

    /**
     * 设置Dentry ID
     *
     * @param dentryId dentryId
     */
    public void setDentryId(String dentryId) {
        this.mDentryId = dentryId;
    }


    /**
     * 获取文件路径
     *
     * @return 文件路径
     */
    public String getFilePath() {
        return mFilePath;
    }

    /**
     * 设置文件路径
     *
     * @param filePath filePath
     */
    public void setFilePath(String filePath) {
        this.mFilePath = filePath;
    }

    /**
     * 获取类型
     *
     * @return 类型
     */
    public FileType getType() {
        return mType;
    }

    /**
     * 设置类型
     *
     * @param type 类型
     */
    public void setType(FileType type) {
        this.mType = type;
    }


    @Override
    public String getEncryption() {
        // No encryption value is ever reported for these files.
        return null;
    }

    /**
     * 获取文件的md5
     *
     * @return 文件md5
     */
    @Override
    public String getMd5() {
        return mMd5;
    }

    /**
     * 设置文件的md5
     *
     * @param md5 md5
     */
    public void setMd5(String md5) {
        this.mMd5 = md5;
    }


    /**
     * 获取文件类型
     *
     * @return 文件类型
     */
    @Override
    public String getMime() {
        return mMime;
    }

    /**
     * 获取name
     *
     * @return 获取文件名
     */
    @Override
    public String getName() {
        return getFileName();
    }

    /**
     * 设置文件类型
     *
     * @param mime 文件类型
     */
    public void setMime(String mime) {
        this.mMime = mime;
    }

    /**
     * 获取时间戳
     *
     * @return 时间戳
     */
    public long getTime() {
        return mTime;
    }

    /**
     * 设置时间戳
     *
     * @param time time
     */
    public void setTime(long time) {
        this.mTime = time;
    }

    /**
     * 获取是否相等
     *
     * @param obj obj
     * @return 是否相等
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof FileInfo)) {
            return false;
        }

        FileInfo info = (FileInfo) obj;
        // Type is compared first: a download and an upload are never equal, even with the same
        // dentry id or path.
        if (info.getType() != getType()) {
            return false;
        }

        // Downloads match by dentry id, uploads by local file path; a null dentry id or empty path
        // makes the object unequal to everything, itself included.
        if (mType == FileType.DOWNLOAD) {
            if (mDentryId == null) {
                return false;
            }
            return mDentryId.equals(info.getDentryId());
        }

        if (TextUtils.isEmpty(mFilePath)) {
            return false;
        }
        return mFilePath.equals(info.getFilePath());

    }


    /**
     * 获取哈希码
     *
     * @return 哈希码
     */
    @Override
    public int hashCode() {
        // Downloads hash by dentry id, uploads by local file path; a missing value hashes to 0.
        if (mType == FileType.DOWNLOAD) {
            return mDentryId != null ? mDentryId.hashCode() : 0;
        }
        return mFilePath != null ? mFilePath.hashCode() : 0;
    }

}
