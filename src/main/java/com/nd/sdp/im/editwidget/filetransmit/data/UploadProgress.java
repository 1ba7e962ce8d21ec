package com.nd.sdp.im.editwidget.filetransmit.data;

import com.nd.sdp.im.editwidget.filetransmit.Uploadable;

/**
 * 上传进度：0~100，-1 表示未开始或失败
 */
public class UploadProgress {
    public static final int MAX_PROGRESS = 100;
    protected int progress = -1;
    protected Uploadable data = null;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public Uploadable getData() {
        return data;
    }

    public void setData(Uploadable data) {
        this.data = data;
    }
}
