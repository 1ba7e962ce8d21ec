/*
 * Gives the standard header: a close item on the left and flash, screen and facing items on the
 * right. Each view call builds a new horizontal layout from the current items.
 */
package com.nd.sdp.android.common.ndcamera.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.sdp.android.common.ndcamera.R;
import com.nd.sdp.android.common.ndcamera.menu.CloseMenu;
import com.nd.sdp.android.common.ndcamera.menu.FacingMenu;
import com.nd.sdp.android.common.ndcamera.menu.FlashMenu;
import com.nd.sdp.android.common.ndcamera.menu.ScreenMenu;

/**
 * 默认的菜单
 */

public class DefaultHeadAdapter extends BaseHeadAdapter {

    public DefaultHeadAdapter(Context context) {
        // The one-argument constructor is used, so the 3 and 6 caps in BaseHeadAdapter do not
        // apply to these items.
        super(context);
        leftViewList.add(new CloseMenu(context));
        rightViewList.add(new FlashMenu(context));
        rightViewList.add(new ScreenMenu(context));
        rightViewList.add(new FacingMenu(context));
    }

    @Override
    public View getLeftView() {
        LinearLayout linearLayout = new LinearLayout(mContext);
        for (AbsView baseView : leftViewList) {
            // Each item's getView is called every time the header is built.
            linearLayout.addView(baseView.getView());
        }
        linearLayout.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        return linearLayout;
    }

    @Override
    public View getRightView() {
        LinearLayout linearLayout = new LinearLayout(mContext);
        for (AbsView baseView : rightViewList) {
            linearLayout.addView(baseView.getView());
        }
        linearLayout.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        // Only the right-hand group gets a background color; the left group stays transparent.
        linearLayout.setBackgroundColor(mContext.getResources().getColor(R.color.nd_camera_head_color_tance));
        return linearLayout;
    }
}
