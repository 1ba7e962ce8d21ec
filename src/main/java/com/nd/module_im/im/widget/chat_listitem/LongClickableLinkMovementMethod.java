package com.nd.module_im.im.widget.chat_listitem;

import android.os.Handler;
import android.os.Looper;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

/**
 * 链接可点击、整段文字可长按的 MovementMethod：长按交给 OnLongClickListener，不再触发链接
 */
public class LongClickableLinkMovementMethod extends LinkMovementMethod {
    private final View.OnLongClickListener mLongClickListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mLongClicked;
    private Runnable mLongPress;

    public LongClickableLinkMovementMethod(View.OnLongClickListener longClickListener) {
        mLongClickListener = longClickListener;
    }

    @Override
    public boolean onTouchEvent(final TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            mLongClicked = false;
            cancelLongPress();
            mLongPress = new Runnable() {
                @Override
                public void run() {
                    mLongClicked = true;
                    if (mLongClickListener != null) {
                        mLongClickListener.onLongClick(widget);
                    }
                }
            };
            mHandler.postDelayed(mLongPress, ViewConfiguration.getLongPressTimeout());
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            cancelLongPress();
            // 长按后抬起不再触发链接点击
            if (mLongClicked) {
                mLongClicked = false;
                Selection.removeSelection(buffer);
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    private void cancelLongPress() {
        if (mLongPress != null) {
            mHandler.removeCallbacks(mLongPress);
            mLongPress = null;
        }
    }
}
