/*
 * WebView that also fires its click listener when a touch is released less than 200 ms after it
 * went down.
 */
package com.nd.sdp.ele.android.reader.image.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import java.util.Calendar;

/**
 * 可检测点击效果的webview
 */
public class ClickableWebView extends WebView {

    private long startClickTime;
    private static final int MAX_CLICK_DURATION = 200;

    public ClickableWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ClickableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickableWebView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Records when the finger went down, in wall-clock milliseconds.
                startClickTime = Calendar.getInstance().getTimeInMillis();
                break;
            case MotionEvent.ACTION_UP:
                long clickDuration = Calendar.getInstance().getTimeInMillis() - startClickTime;
                // Down at 1000 ms and up at 1150 ms gives 150 < 200, so performClick runs; a press
                // of 200 ms or more does not, and movement is not considered.
                if (clickDuration < MAX_CLICK_DURATION) {
                    super.performClick();
                }
        }

        // Every event still goes to the WebView, so scrolling and page interaction keep working.
        return super.onTouchEvent(event);
    }


}
