package com.nd.module_im.chatfilelist.bean;

import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.android.sdp.dm.state.State;

/**
 * 下载信息
 *
 *
 */
public class DownloadInfo implements IDownloadInfo {

    /**
     * Plain holder for IDownloadInfo: every setter stores its value as given, with no range checks
     * and no check that current size stays within total size.
     */
    private String mUrl;
    private int mHttpState;
    private int mErrorCode;
    private long mCurSize;
    /**
     * Stays 0 until setTotalSize, so a progress ratio from getCurrentSize must guard against
     * dividing by zero; 512 of 2048 bytes is 25%.
     */
    private long mToatalSize;
    /**
     * Null until setState is first called.
     */
    private State mState;
    private String mFilePath;
    private String mMd5;

    /**
     * Http状态
     *
     * @param httpState Http状态
     */
    @Override
    public void setHttpState(int httpState) {
        mHttpState = httpState;
    }

    /**
     * 获取错误码
     *
     * @return 错误码
     */
    @Override
    public int getErrorCode() {
        return mErrorCode;
    }

    /**
     * 设置错误码
     *
     * @param errorCode 错误码
     */
    @Override
    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    /**
     * 获取Http状态
     *
     * @return Http状态
     */
    @Override
    public int getHttpState() {
        return mHttpState;
    }

    /**
     * 获取下载路径
     *
     * @return 下载路径
     */
    @Override
    public String getUrl() {
        return mUrl;
    }

    /**
     * 设置下载路径
     *
     * @param url 下载路径
     */
    @Override
    public void setUrl(String url) {
        this.mUrl = url;
    }

    /**
     * 获取状态
     *
     * @return 状态
     */
    @Override
    public State getState() {
        return mState;
    }

    /**
     * 设置状态
     *
     * @param state 状态
     */
    @Override
    public void setState(State state) {
        mState = state;
    }

    /**
     * 获取当前的大小
     *
     * @return 当前的 size
     */
    @Override
    public long getCurrentSize() {
        return mCurSize;
    }

    /**
     * 设置当前的大小
     *
     * @param curSize curSize
     */
    @Override
    public void setCurrentSize(long curSize) {
        mCurSize = curSize;
    }

    /**
     * 获取文件路径
     *
     * @return 文件路径
     */
    @Override
    public String getFilePath() {
        return mFilePath;
    }

    /**
     * 设置文件路径
     *
     * @param filePath 文件路径
     */
    @Override
    public void setFilePath(String filePath) {
        mFilePath = filePath;
    }

    /**
     * 获取全部大小
     *
     * @return 全部大小
     */
    @Override
    public long getTotalSize() {
        return mToatalSize;
    }

    /**
     * 设置全部大小
     *
     * @param totalSize 全部大小
     */
    @Override
    public void setTotalSize(long totalSize) {
        mToatalSize = totalSize;
    }

    /**
     * 获取 md5
     *
     * @return md5
     */
    @Override
    public String getMd5() {
        return mMd5;
    }

    /**
     * 设置md5
     *
     * @param md5 md5
     */
    @Override
    public void setMd5(String md5) {
        mMd5 = md5;
    }
}
