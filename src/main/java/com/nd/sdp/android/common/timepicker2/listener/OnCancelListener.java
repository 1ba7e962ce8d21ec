package com.nd.sdp.android.common.timepicker2.listener;

/**
 * The picker was cancelled.
 */
public interface OnCancelListener {

    void onCancel();
}
