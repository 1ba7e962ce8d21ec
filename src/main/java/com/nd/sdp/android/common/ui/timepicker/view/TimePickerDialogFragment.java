/*
 * Hosts a TimePickerDialog in a DialogFragment. The config and result listener are held only in
 * plain fields, not in fragment arguments, so the fragment works only in the instance created by
 * newInstance. The dialog is built from those fields in onCreateDialog.
 */
package com.nd.sdp.android.common.ui.timepicker.view;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.nd.sdp.android.common.ui.timepicker.OnResultListener;
import com.nd.sdp.android.common.ui.timepicker.config.PickerConfig;

/**
 * 描述：时间选择器
 */
public class TimePickerDialogFragment extends DialogFragment {
    private PickerConfig mPickerConfig;
    private OnResultListener mListener;

    /**
     * The config is stored in a field, not in an arguments Bundle, so it is lost if the system
     * rebuilds the fragment.
     */
    public static TimePickerDialogFragment newInstance(PickerConfig config)     {
        TimePickerDialogFragment fragment = new TimePickerDialogFragment();
        fragment.initParams(config);
        return fragment;
    }

    private void initParams(PickerConfig config) {
        mPickerConfig = config;
    }

    /**
     * Recreated by the system, the fragment has lost its config and listener, so it closes
     * instead of building a dialog.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mPickerConfig == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        TimePickerDialog md = TimePickerDialog.newInstance(getContext(), mPickerConfig);
        // The listener is copied into the dialog once, here. Setting it on the fragment after the
        // dialog exists does not reach that dialog, so it must be set before showing.
        md.setOnResultListener(mListener);
        return md;
    }

    public void setOnResultListener(OnResultListener listener) {
        mListener = listener;
    }
}
