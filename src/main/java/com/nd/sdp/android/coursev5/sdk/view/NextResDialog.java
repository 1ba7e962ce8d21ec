/*
 * Bottom dialog with a single button whose behaviour depends on whether NextResUtil reports a next
 * resource for the set id passed in through the arguments. With a next resource, the button reads
 * as next on a yellow background and a tap plays it. Otherwise it shows the all-complete text on a
 * white background, and a tap only closes the dialog.
 */
package com.nd.sdp.android.coursev5.sdk.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nd.hy.ele.common.widget.dialog.BottomDialogFragment;
import com.nd.sdp.android.coursev5.sdk.R;
import com.nd.sdp.android.coursev5.sdk.util.NextResUtil;

public class NextResDialog extends BottomDialogFragment {
    public static final String TAG = "NextResDialog";
    private String setId;
    private TextView tvNext;

    public static NextResDialog newInstance(String setId) {
        NextResDialog dialog = new NextResDialog();
        Bundle args = new Bundle();
        args.putString("ACTIVITY_SET_ID", setId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e_course_v5_common_next_res;
    }

    @Override
    protected boolean isTransparent() {
        return true;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        setId = getArguments().getString("ACTIVITY_SET_ID");

        tvNext = (TextView) findViewCall(R.id.tv_next);
        // Checked once at creation and captured by the click listener, so a tap acts on the state
        // as it was when the dialog opened.
        final boolean hasNext = NextResUtil.getInstance().hasNext(setId);
        tvNext.setText(hasNext ? R.string.e_course_v5_next_res : R.string.e_course_v5_activity_all_complete);
        tvNext.setBackgroundResource(hasNext ? R.drawable.e_course_v5_bg_round_yellow_big : R.drawable.e_course_v5_bg_round_white_big);
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is always closed first; playNext runs only in the has-next case.
                dismiss();
                if (hasNext) {
                    NextResUtil.getInstance().playNext(getActivity(), setId);
                }
            }
        });
    }
}
