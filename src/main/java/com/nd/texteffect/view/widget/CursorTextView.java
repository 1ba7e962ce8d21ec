/*
 * Shows a line of text in a TextView, centred across the canvas, with an optional blinking "|"
 * cursor after it. setSource() builds a white paint and two StaticLayouts, one for the text alone
 * and one for the text plus the cursor with emotion codes decoded. onDraw() shrinks the text when
 * either layout is wider than the canvas, rebuilds the layouts, and then draws one of them. While
 * the cursor is shown, onDraw() calls invalidate() every frame to keep the blink going.
 */
package com.nd.texteffect.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;

public class CursorTextView extends TextView {

    /**
     * Set by showCursor() and dismissCursor(), each of which calls invalidate() so the change is
     * drawn.
     */
    private boolean mShowCursor;
    private CharSequence mSource = null;
    private CharSequence mSourceWithCursor = null;
    private StaticLayout mSourceStaticLayout;
    private StaticLayout mCursorStaticLayout;
    private int mSourceWidth;
    private int mSourceWidthWithCursor;
    private int mCanvasWidth;
    private TextPaint mTextPaint;

    public CursorTextView(Context context) {
        super(context);
    }

    public CursorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CursorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showCursor() {
        this.mShowCursor = true;
        invalidate();
    }

    public void dismissCursor() {
        this.mShowCursor = false;
        invalidate();
    }

    /**
     * Builds the paint at the view's current text size, so that size must be set before this is
     * called.
     */
    public void setSource(CharSequence source) {
        //创建画笔
        mTextPaint = new TextPaint();
        mTextPaint.setTextSize(getTextSize());
        mTextPaint.setColor(Color.WHITE);

        mSource = source;
        // Only the cursor version has its emotion codes decoded, and the plain layout below uses
        // mSource as given.
        mSourceWithCursor = EmotionManager.getInstance().decode(mSource + "|", (int) getTextSize(), (int) getTextSize());
        mSourceStaticLayout = new StaticLayout(mSource, mTextPaint, (int) Layout.getDesiredWidth(mSource, 0, mSource.length(), mTextPaint) + 1, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
        mSourceWidth = mSourceStaticLayout.getWidth();
        mCursorStaticLayout = new StaticLayout(mSourceWithCursor, mTextPaint, (int) Layout.getDesiredWidth(mSourceWithCursor, 0, mSourceWithCursor.length(), mTextPaint) + 1, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
        mSourceWidthWithCursor = mCursorStaticLayout.getWidth();
        setText(mSource);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The canvas width is recorded only on the first draw and kept after that.
        if (mCanvasWidth == 0) {
            mCanvasWidth = canvas.getWidth();
        }

        float textSize = getTextSize();
        // A null paint means setSource() was never called, so the text comes from getText() and
        // the rebuild block below creates the layouts.
        if (mTextPaint != null) {
            textSize = mTextPaint.getTextSize();
        } else {
            //创建画笔
            mTextPaint = new TextPaint();
            mSource = getText();
        }

        if (mSourceWidth > mCanvasWidth || (mShowCursor && mSourceWidthWithCursor > mCanvasWidth)) {
            // Scales by the canvas-to-cursor-layout ratio: a size of 40 with a 500-pixel cursor
            // layout on a 400-pixel canvas becomes 32.
            textSize = textSize * mCanvasWidth / mSourceWidthWithCursor;
            mTextPaint.setTextSize(textSize);
            mTextPaint.setColor(Color.WHITE);

            mSourceWidth = (int) Layout.getDesiredWidth(mSource, 0, mSource.length(), mTextPaint) + 1;
            // mSourceWidthWithCursor has not been updated at this point, so each retried frame
            // shrinks the paint again by the same ratio until the plain text fits.
            if (mSourceWidth > mCanvasWidth) {
                invalidate();
                return;
            }
            // Clearing the layout makes the block below rebuild both layouts at the new size.
            mSourceStaticLayout = null;
        }

        if (mSourceStaticLayout == null) {
            mSourceWithCursor = EmotionManager.getInstance()
                    .decode(mSource + "|", (int) textSize, (int) textSize);
            mSourceStaticLayout = new StaticLayout(mSource, mTextPaint,
                    (int) Layout.getDesiredWidth(mSource, 0, mSource.length(), mTextPaint) + 1,
                    Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
            mSourceWidth = mSourceStaticLayout.getWidth();
            mCursorStaticLayout = new StaticLayout(mSourceWithCursor, mTextPaint,
                    (int) Layout.getDesiredWidth(mSourceWithCursor, 0, mSourceWithCursor.length(), mTextPaint) + 1,
                    Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
            mSourceWidthWithCursor = mCursorStaticLayout.getWidth();
        }
        if (mShowCursor) {
            // The cursor version is drawn during the second half of each wall-clock second, which
            // makes the "|" blink once per second.
            if (System.currentTimeMillis() % 1000 > 500) {
                canvas.translate((mCanvasWidth - mSourceWidthWithCursor) / 2, 0);
                mCursorStaticLayout.draw(canvas);
            } else {
                canvas.translate((mCanvasWidth - mSourceWidth) / 2, 0);
                mSourceStaticLayout.draw(canvas);
            }
            // Schedules another draw right away, so frames keep coming while the cursor is shown.
            invalidate();
        } else {
            canvas.translate((mCanvasWidth - mSourceWidth) / 2, 0);
            mSourceStaticLayout.draw(canvas);
        }
    }


}
