/*
 * Wraps ApplyIntervalDialog in a DialogFragment. The begin, end and interval values go into the
 * arguments so the dialog can be rebuilt from them. The listener is held only in a field, so a
 * recreated fragment has none until setListener is called again.
 */
package com.nd.sdp.live.impl.mapply.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.nd.sdp.live.impl.mapply.widget.ApplyIntervalDialog;

/**
 * 范围选择的Dialog
 */
public class IntervalScrollDialogFragment extends DialogFragment {

    /**
     * Not saved in the arguments; onCreateDialog copies whatever is set at that moment.
     */
    private ApplyIntervalDialog.IClickListener listener;

    public static IntervalScrollDialogFragment newInstance(float begin, float end, float interval) {
        IntervalScrollDialogFragment dialog = new IntervalScrollDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putFloat("begin", begin);
        bundle.putFloat("end", end);
        bundle.putFloat("interval", interval);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        float begin = getArguments().getFloat("begin");
        float end = getArguments().getFloat("end");
        float interval = getArguments().getFloat("interval");
        ApplyIntervalDialog dialog = ApplyIntervalDialog.newInstance(getContext(), begin, end, interval);
        // A listener set after the dialog has been created does not reach it.
        dialog.setListener(this.listener);
        return dialog;
    }

    public void setListener(ApplyIntervalDialog.IClickListener listener) {
        this.listener = listener;
    }
}
