/*
 * Wraps TimeRemindIntervalDialog in a DialogFragment. Only the start time is stored in the
 * arguments; the listener is just a field, so it must be set before onCreateDialog copies it into
 * the dialog.
 */
package com.nd.sdp.live.impl.mapply.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.nd.sdp.live.impl.mapply.widget.TimeRemindIntervalDialog;

public class TimeIntervalDialogFragment extends DialogFragment {
    /**
     * Not saved across recreation; a rebuilt fragment has none until setListener is called.
     */
    private TimeRemindIntervalDialog.IClickListener listener;

    public static TimeIntervalDialogFragment newInstance(long beginMillis) {
        TimeIntervalDialogFragment dialog = new TimeIntervalDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("begin", beginMillis);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        long beginMillis = getArguments().getLong("begin");
        TimeRemindIntervalDialog dialog = TimeRemindIntervalDialog.newInstance(getContext(), beginMillis);
        // Copied once here, so a later setListener call does not reach an existing dialog.
        dialog.setListener(this.listener);
        return dialog;
    }

    public void setListener(TimeRemindIntervalDialog.IClickListener listener) {
        this.listener = listener;
    }
}
