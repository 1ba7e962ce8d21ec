/*
 * Lists the stages of reporting an upload, in the order UploadTaskInfo moves through them, from
 * NON_REPORT to SUCCESS_REPORT.
 */
package com.nd.ele.android.exp.data.model;

import java.io.Serializable;

public enum  UploadReportState implements Serializable {
    NON_REPORT,
    WAIT_REPORT,
    REPORTING,
    SUCCESS_REPORT
}
