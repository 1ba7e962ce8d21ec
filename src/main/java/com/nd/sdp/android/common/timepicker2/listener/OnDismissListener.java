package com.nd.sdp.android.common.timepicker2.listener;

/**
 * The picker dialog went away; o is the picker view.
 */
public interface OnDismissListener {

    void onDismiss(Object o);
}
