/*
 * Clickable text span that passes clicks to a listener but drops any click within 500 ms of the
 * last accepted one. It also leaves the paint unchanged, so the text keeps its normal look.
 */
package com.nd.sdp.uc.nduc.ui.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class CustomClickableSpan extends ClickableSpan {

    private static final int TIME_INTERVAL = 500;
    private long mLastClickTime;

    private View.OnClickListener listener;

    public CustomClickableSpan(View.OnClickListener mlistener) {
        this.listener = mlistener;
    }

    /**
     * Left empty so the span draws without ClickableSpan's default link colour and underline.
     */
    @Override
    public void updateDrawState(TextPaint ds) {

    }

    @Override
    public void onClick(View view) {
        long mClickTime = System.currentTimeMillis();
        // mLastClickTime starts at 0, so the first click always passes.
        if(mClickTime - mLastClickTime < TIME_INTERVAL){
            return;
        }
        mLastClickTime = mClickTime;
        if(listener != null){
            listener.onClick(view);
        }
    }
}
