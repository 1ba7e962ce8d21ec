/*
 * Head bar container that holds one view at its start edge and a custom view at its end edge, both
 * as tall as the head height dimension.
 */
package com.nd.sdp.android.common.ndcamera.view.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.nd.sdp.android.common.ndcamera.R;

public class HeadViewContainer extends RelativeLayout {

    private Context context;

    public HeadViewContainer(Context context) {
        super(context);
        initView(context);
    }

    public HeadViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HeadViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
    }

    public void addView(View view, View custom) {
        // Each call replaces all children, so calling it again swaps the pair.
        this.removeAllViews();
        // 左边 close 右边 right view
        LayoutParams lpRight = new LayoutParams(LayoutParams.WRAP_CONTENT,
                context.getResources().getDimensionPixelSize(R.dimen.nd_camera_head_height));
        lpRight.addRule(RelativeLayout.ALIGN_PARENT_END);
        lpRight.addRule(RelativeLayout.CENTER_VERTICAL);
        // START_OF points at a sibling with the iv_nd_camera_close id, and RelativeLayout ignores
        // it when no such child is present.
        lpRight.addRule(RelativeLayout.START_OF, R.id.iv_nd_camera_close);
        LayoutParams lpLelf = new LayoutParams(LayoutParams.WRAP_CONTENT,
                context.getResources().getDimensionPixelSize(R.dimen.nd_camera_head_height));
        lpLelf.addRule(RelativeLayout.ALIGN_PARENT_START);
        lpLelf.addRule(RelativeLayout.CENTER_VERTICAL);
        lpLelf.setMargins(context.getResources().getDimensionPixelSize(R.dimen.nd_camera_head_close_margin), 0, 0, 0);
        // These calls use ViewGroup's addView(View, LayoutParams) overload, not this two-view
        // method.
        addView(custom, lpRight);
        addView(view, lpLelf);
    }
}
