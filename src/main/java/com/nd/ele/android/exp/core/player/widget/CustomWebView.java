/*
 * A WebView whose touch handling can be switched off, which logs every loadUrl and runs JavaScript
 * by loading a javascript: URL. Below KITKAT, each press nudges the scroll position, and presses
 * within 300 ms of the previous one are swallowed.
 */
package com.nd.ele.android.exp.core.player.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.nd.ele.android.exp.common.utils.ExpLog;

public class CustomWebView extends WebView {

    private static final String TAG = "CustomWebView";

    public interface WebViewScrollListener {
        void setWebViewScrollEnabled(boolean isScrollEnable);
    }

    private long mLastTime = 0L;

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWebView(Context context) {
        this(context, null);
    }

    private boolean isScrollEnabled = true;

    public void setScrollEnabled(boolean scrollEnabled) {
        isScrollEnabled = scrollEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Consuming the event while disabled stops the page from scrolling or receiving taps.
        if (!isScrollEnabled) {
            return true;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                int scrollY = this.getScrollY();
                // Moves the content one pixel down and straight back, so the scroll position ends
                // unchanged.
                this.scrollTo(this.getScrollX(), this.getScrollY() + 1);
                this.scrollTo(this.getScrollX(), scrollY);
                long currentTime = System.currentTimeMillis();
                long value = (currentTime - mLastTime);
                mLastTime = currentTime;
                // Presses at 1000 ms and 1250 ms are 250 ms apart, so the second is swallowed. The
                // first press compares against 0 and always passes.
                if(value<300){
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
        ExpLog.d(TAG, "url = " + url);
    }

   public void invokeJsCode(String jsCode) {
       // The %1$s slot takes the code, so "f()" becomes "javascript: f()", which is loaded and
       // logged through loadUrl.
       String js = "javascript: %1$s";
       String url = String.format(js, jsCode);
       loadUrl(url);
   }

}
