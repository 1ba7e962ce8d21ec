package com.nd.sdp.ele.android.download.core.data.model;

import com.nd.sdp.ele.android.download.core.base.Constants;

/**
 * download task running status
 */
public enum  DownloadStatus{
    /**
     * will download
     */
    STATUS_WAITING,
    /**
     * preparing for downloading
     */
    STATUS_PREPARING,

    /**
     * downloading
     */
    STATUS_DOWNLOADING,

    /**
     * manually pause
     */
    STATUS_PAUSE,

    /**
     * auto pause for due to network change
     */
    STATUS_PAUSE_FOR_NETWORK_CHANGE,

    /**
     * auto pause for lack of network
     */
    STATUS_PAUSE_FOR_NETWORK,

    /**
     * auto pause for application shutdown
     */
    STATUS_PAUSE_FOR_SHUTDOWN,

    /**
     * error occur
     */
    STATUS_ERROR,

    /**
     * downloading completed
     */
    STATUS_COMPLETED,

    /**
     * unknown status
     */
    STATUS_UNDEFINED;


    /**
     * Returns the display text from Constants. A constant added without a case here falls back to
     * toString(), which is its name since the enum does not override it. Constant names are also
     * persisted, so a rename breaks stored rows.
     */
    public String toPlainTextString() {
        switch (this){
            case STATUS_WAITING:
                return Constants.STATUS_WAITING;
            case STATUS_PREPARING:
                return Constants.STATUS_PREPARING;
            case STATUS_DOWNLOADING:
                return Constants.STATUS_DOWNLOADING;
            case STATUS_PAUSE:
                return Constants.STATUS_PAUSE;
            case STATUS_PAUSE_FOR_NETWORK_CHANGE:
                return Constants.STATUS_PAUSE_FOR_NETWORK_CHANGE;
            case STATUS_PAUSE_FOR_NETWORK:
                return Constants.STATUS_PAUSE_FOR_NETWORK;
            case STATUS_PAUSE_FOR_SHUTDOWN:
                return Constants.STATUS_PAUSE_FOR_SHUTDOWN;
            case STATUS_ERROR:
                return Constants.STATUS_ERROR;
            case STATUS_COMPLETED:
                return Constants.STATUS_COMPLETED;
            case STATUS_UNDEFINED:
                return Constants.STATUS_UNDEFINED;
            default:
                return super.toString();
        }
    }

    /**
     * 正在准备
     * @return 结果
     */
    public boolean isPreparing() {
        return this == STATUS_PREPARING;
    }

    /**
     * 正在下载中
     * @return 结果
     */
    public boolean isDownloading(){
        return this == STATUS_DOWNLOADING;
    }

    /**
     * 等待中
     * @return 结果
     */
    public boolean isWaiting(){
        return this == STATUS_WAITING;
    }

    /**
     * 已暂停
     * @return 结果
     */
    public boolean isPause(){
        // All four pause variants, whether manual or automatic, count as paused.
        return this == STATUS_PAUSE || this == STATUS_PAUSE_FOR_NETWORK_CHANGE || this == STATUS_PAUSE_FOR_NETWORK || this == STATUS_PAUSE_FOR_SHUTDOWN;
    }

    /**
     * 已完成
     * @return 结果
     */
    public boolean isCompleted(){
        return this == STATUS_COMPLETED;
    }

    /**
     * 下载出错
     * @return 结果
     */
    public boolean isError(){
        return this == STATUS_ERROR;
    }


    /**
     * Running means waiting, preparing or downloading. Paused, error, completed and undefined are
     * all not running.
     */
    public boolean isRunning(){
        return isPreparing() || isDownloading() || isWaiting();
    }

}
