package com.nd.sdp.android.ele.progress.report.listener;

/**
 * 上报结果回调
 */
public interface OnReportListener {

    void onReportSuccess();

    /**
     * @param retry true - 这批进度要留下来下次再报
     */
    void onReportFail(boolean retry);
}
