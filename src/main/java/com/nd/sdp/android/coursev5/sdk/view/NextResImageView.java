/*
 * Draggable image button that opens NextResDialog for a resource set. It stays hidden until init
 * stores the set id and NextResUtil reports that set as enabled. A tap opens the dialog only when
 * a set id is present and the view's context resolves to a FragmentActivity, because showing the
 * dialog needs a support fragment manager.
 */
package com.nd.sdp.android.coursev5.sdk.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.nd.hy.ele.common.widget.DragImageView;
import com.nd.hy.ele.common.widget.util.ContextUtil;
import com.nd.sdp.android.coursev5.sdk.R;
import com.nd.sdp.android.coursev5.sdk.util.NextResUtil;

public class NextResImageView extends DragImageView {
    private String setId;

    public NextResImageView(final Context context) {
        this(context, null);
    }

    public NextResImageView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NextResImageView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starting as GONE keeps the button out of sight for hosts that never call init.
        setVisibility(GONE);
        setImageResource(R.drawable.e_course_v5_ic_next_pull);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap without a set id, or from a context that is not a FragmentActivity, does
                // nothing.
                if (!TextUtils.isEmpty(setId)) {
                    Activity activity = ContextUtil.getActivity(context);
                    if (activity instanceof FragmentActivity) {
                        NextResDialog.newInstance(setId).show(((FragmentActivity) activity).getSupportFragmentManager(), NextResDialog.TAG);
                    }
                }
            }
        });
    }

    public void init(String setId) {
        setSetId(setId);

        if (NextResUtil.getInstance().isEnable(setId)) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Changes only the id used by the click handler; visibility is recalculated only in init.
     */
    public void setSetId(String setId) {
        this.setId = setId;
    }
}
