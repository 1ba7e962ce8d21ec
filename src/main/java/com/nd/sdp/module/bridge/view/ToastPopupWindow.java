/*
 * Shows a short white text message on a rounded background as a popup that closes itself after the
 * inherited timeout, using ExpandPopupWindow's positioning. The constructor makes the TextView the
 * content and turns auto-dismiss on; callers set the text with setTitle, then call showAtScreen.
 */
package com.nd.sdp.module.bridge.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.nd.sdp.android.module.bridge.R;

public class ToastPopupWindow extends ExpandPopupWindow {

    private TextView mMessageView;

    public ToastPopupWindow(Context context) {
        super(context);

        setAutoDismiss(true);
        // The popup window has no background of its own; the rounded shape comes from the
        // TextView.
        setBackgroundDrawable(null);

        Resources resources = context.getResources();

        mMessageView = new TextView(context);
        // The size comes from a pixel dimension, so COMPLEX_UNIT_PX keeps it from being scaled
        // again; setTextSize(int) below takes sp instead.
        mMessageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.module_bridge_toast_style_dialog_text_size));
        mMessageView.setTextColor(Color.WHITE);
        mMessageView.setBackgroundResource(R.drawable.module_bridge_shape_round_toast_background);
        int paddingHorizontal = resources.getDimensionPixelSize(R.dimen.module_bridge_toast_style_dialog_padding_horizontal);
        int paddingVertical = resources.getDimensionPixelSize(R.dimen.module_bridge_toast_style_dialog_padding_vertical);
        setPadding4Title(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        setContentView(mMessageView);

    }

    public void setPadding4Title(int left, int top, int right, int bottom) {
        mMessageView.setPadding(left, top, right, bottom);
    }

    public void setTitle(String message) {
        mMessageView.setText(message);
    }

    public void setBackground(int resId){
        mMessageView.setBackgroundResource(resId);
    }

    public void setTextSize(int textSize){
        mMessageView.setTextSize(textSize);
    }

    @Override protected void checkGravity(int gravity) {
        super.checkGravity(gravity);
        // Only exactly BOTTOM|END selects the tip background; any other gravity restores the
        // rounded one, so a background from setBackground is replaced on each show.
        if (gravity == (Gravity.BOTTOM | Gravity.END)) {
            mMessageView.setBackgroundResource(R.drawable.module_bridge_tip);
        } else {
            mMessageView.setBackgroundResource(R.drawable.module_bridge_shape_round_toast_background);
        }
    }
}
