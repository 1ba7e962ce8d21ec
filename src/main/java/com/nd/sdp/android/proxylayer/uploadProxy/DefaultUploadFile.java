package com.nd.sdp.android.proxylayer.uploadProxy;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * A local file to upload.
 */
public class DefaultUploadFile implements IUploadFile {
    private String mName;
    private String mPath;
    private String mMd5;
    private String mUploadId;
    private long mFileSize = -1;
    private final Map<String, Object> mExts = new HashMap<>();

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public void setName(String name) {
        mName = name;
    }

    @Override
    public String getPath() {
        return mPath;
    }

    public void setLocalPath(String path) {
        mPath = path;
    }

    @Override
    public void setSrc(String src) {
        mPath = src;
    }

    @Override
    public String getMimeType() {
        String name = mName != null ? mName : mPath;
        if (name == null || name.lastIndexOf('.') < 0) {
            return null;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                name.substring(name.lastIndexOf('.') + 1).toLowerCase());
    }

    /**
     * Unless set, the size of the local file (0 when it does not exist).
     */
    @Override
    public long getFileSize() {
        if (mFileSize < 0 && mPath != null) {
            return new File(mPath).length();
        }
        return mFileSize;
    }

    @Override
    public void setFileSize(long size) {
        mFileSize = size;
    }

    @Override
    public String getMd5() {
        return mMd5;
    }

    @Override
    public void setMd5(String md5) {
        mMd5 = md5;
    }

    @Override
    public String getUploadId() {
        return mUploadId;
    }

    @Override
    public void setUploadId(String id) {
        mUploadId = id;
    }

    @Override
    public void addExt(String key, Object ext) {
        mExts.put(key, ext);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getExt(String key) {
        return (T) mExts.get(key);
    }
}
