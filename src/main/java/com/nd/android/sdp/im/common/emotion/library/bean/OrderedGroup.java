/*
 * Extends a group with metadata: a file path, a creation time, a user id and an environment
 * string. It also exposes setters for inherited fields so a loader can fill them in. The selected
 * image comes from this class only for the "u" and "recent" groups.
 */
package com.nd.android.sdp.im.common.emotion.library.bean;

import com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy;

public class OrderedGroup extends Group {

    private String mFilePath;
    private long mCreateTime;
    private String mUid;
    private String mEnv;

    public OrderedGroup(IFileStragedy fileStragedy) {
        super(fileStragedy);
    }

    public String getFilePath() {
        return mFilePath;
    }

    public void setFilePath(String filePath) {
        mFilePath = filePath;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(long createTime) {
        mCreateTime = createTime;
    }

    public String getUid() {
        return mUid;
    }

    public void setUid(String uid) {
        mUid = uid;
    }

    public String getEnv() {
        return mEnv;
    }

    public void setEnv(String env) {
        mEnv = env;
    }

    /**
     * The overrides below read and write inherited fields directly.
     */
    @Override
    public String getThumbExt() {
        return mThumbExt;
    }

    @Override
    public void setThumbExt(String thumbExt) {
        mThumbExt = thumbExt;
    }

    @Override
    public void setDirName(String dirName) {
        mDirName = dirName;
    }

    @Override
    public int getOrder() {
        return mOrder;
    }

    @Override
    public void setOrder(int order) {
        mOrder = order;
    }

    /**
     * Only the "u" and "recent" ids return the locally stored image; every other id defers to the
     * superclass.
     */
    @Override
    public String getSelectedImg() {
        if ("u".equals(mId) || "recent".equals(mId)) {
            return mSelectedImg;
        }
        return super.getSelectedImg();
    }

    /**
     * Both getColumn and getRow return 0, so this class defines no grid size of its own.
     */
    @Override
    public int getColumn() {
        return 0;
    }

    @Override
    public int getRow() {
        return 0;
    }
    @Override
    public void setSelectedImg(String selectedImg) {
        mSelectedImg = selectedImg;
    }
}
