package com.nd.android.sdp.dm.pojo;

import com.nd.android.sdp.dm.state.State;

/**
 * 下载任务状态的默认实现
 */
public class BaseDownloadInfo implements IDownloadInfo, IDownLoadErrorInfo {

    private String mUrl;
    private State mState = State.CANCEL;
    private long mCurrentSize;
    private long mTotalSize;
    private String mFilePath;
    private String mMd5;
    private int mHttpState;
    private int mErrorCode;
    private String mErrorMsg;
    /** 当前下载速度（字节/秒） */
    public long speed;

    @Override
    public String getUrl() {
        return mUrl;
    }

    @Override
    public void setUrl(String url) {
        mUrl = url;
    }

    @Override
    public State getState() {
        return mState;
    }

    @Override
    public void setState(State state) {
        mState = state;
    }

    @Override
    public long getCurrentSize() {
        return mCurrentSize;
    }

    @Override
    public void setCurrentSize(long curSize) {
        mCurrentSize = curSize;
    }

    @Override
    public long getTotalSize() {
        return mTotalSize;
    }

    @Override
    public void setTotalSize(long totalSize) {
        mTotalSize = totalSize;
    }

    @Override
    public String getFilePath() {
        return mFilePath;
    }

    @Override
    public void setFilePath(String filePath) {
        mFilePath = filePath;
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
    public int getHttpState() {
        return mHttpState;
    }

    @Override
    public void setHttpState(int httpState) {
        mHttpState = httpState;
    }

    @Override
    public int getErrorCode() {
        return mErrorCode;
    }

    @Override
    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    @Override
    public String getErrorMsg() {
        return mErrorMsg;
    }

    @Override
    public void setErrorMsg(String errorMsg) {
        mErrorMsg = errorMsg;
    }

    @Override
    public String toString() {
        return "DownloadInfo{" + mUrl + ", " + mState + ", " + mCurrentSize + "/" + mTotalSize + "}";
    }
}
