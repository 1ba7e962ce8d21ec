/*
 * Upload body with one string field, which UserDataReportUtil fills with the encoded interval
 * list.
 */
package com.nd.sdp.android.ele.progress.report.model;

/**
 * 对应上传的数据格式
 */
public class ProgressData {
    public String encode;
}
