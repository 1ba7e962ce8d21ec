/*
 * Mutable holder for a single transfer update. It keeps an integer progress starting at -1, the
 * Downloadable being moved and the final storage path starting as an empty string, each exposed
 * through a plain getter and setter.
 */
package com.nd.sdp.im.editwidget.filetransmit.data;

import com.nd.sdp.im.editwidget.filetransmit.Downloadable;

/**
 * 文件传输过程模型
 */
public class DownloadProgress {
    /**
     * 进度上限，用在需要上限的地方
     */
    public static final int MAX_PROGRESS = 100;

    /**
     * 文件传输进度
     */
    private int progress = -1;

    /**
     * 文件数据
     */
    private Downloadable data = null;
    /**
     * 文件最终存放的地址
     */
    private String finalPath = "";
    public String getFinalPath() {
        return finalPath;
    }
    public void setFinalPath(String finalPath) {
        this.finalPath = finalPath;
    }
    public int getProgress() {
        return progress;
    }

    /**
     * The value is stored as given, with no clamping to MAX_PROGRESS, so the initial -1 or any
     * other int passes through unchanged.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public Downloadable getData() {
        return data;
    }

    public void setData(Downloadable data) {
        this.data = data;
    }
}
