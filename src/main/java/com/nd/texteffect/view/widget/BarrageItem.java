/*
 * Draws one scrolling barrage text entry and moves it leftward. The constructors store the
 * position and speed factor, then init() picks a random size and colours if none were given, turns
 * emotion codes into images, and builds two single-line StaticLayouts: a stroked outline and a
 * filled text. doDraw() paints both at the current position and can shift it left. The caller uses
 * willHit() and isOut() with other items to decide when a new item may start in a lane and when a
 * finished one can be dropped. setContainer() must be called before willHit() so that the allowed
 * overlap is set.
 */
package com.nd.texteffect.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;

import java.util.Random;

public class BarrageItem implements IBarrageItem {

    private StaticLayout mStaticLayout;
    private StaticLayout mStrokeStaticLayout;
    private CharSequence mContent;
    private int mTextSize;
    private BarrageViewConstans mBarrageViewConstans;
    private Random mRandom;
    private int mCurrX;
    private int mCurrY;
    /**
     * Multiplies sBaseSpeed to give the pixels moved per moving doDraw() call; the value 1 moves 8
     * pixels and 0.5 moves 4.
     */
    private double mFactor;
    private static int sBaseSpeed = 8;
    private int mContainerHeight;
    private int mContainerWidth;
    private int mContentWidth;
    private int mContentHeight;
    /**
     * Stays 0 until setContainer() runs, and doDraw() never updates it even when the canvas size
     * changes.
     */
    private int MAX_COVER_LENGTH_ALLOWED = 0;

    public BarrageItem(Context context, CharSequence content, int currX, int currY, double factor) {
        // Passes -1 as the text size so that init() picks a random size from BarrageViewConstans.
        this(context, new SpannableString(content), -1, currX, currY, factor);
    }

    public BarrageItem(Context context, CharSequence content, int currX) {
        this(context, new SpannableString(content), currX, 0, 1);
    }

    public BarrageItem(Context context, CharSequence content, int currX, int currY) {
        this(context, new SpannableString(content), currX, currY, 1);
    }

    public BarrageItem(Context context, CharSequence content, int textSize, int currX, int currY, double factor) {
        mContent = content;
        mTextSize = textSize;
        mCurrX = currX;
        mCurrY = currY;
        mFactor = factor;
        mRandom = new Random(System.nanoTime());
        mBarrageViewConstans = new BarrageViewConstans(context.getApplicationContext());
        init();
    }

    private void init() {

        if (mTextSize <= 0) {
            mTextSize = generateTextSize();
        }
        // 过滤emotion
        EmotionManager instance = EmotionManager.getInstance();
        // Decoding happens before measuring so that the widths below cover the emotion images at
        // the chosen text size.
        mContent = instance.decode(mContent, mTextSize, mTextSize);


        //获取text和stoke画笔的颜色
        int textColor = generateTextColor();
        int strokeColor;
        // The background colour is also in mColors, so text drawn in it gets an outline from
        // mColorsWithoutBg, which leaves that colour out. Other text gets a second draw from
        // mColors, and if that draw matches the text colour, the outline width below is 0.
        if (mBarrageViewConstans.mBarrageBackgroundColor == textColor) {
            strokeColor = generateStrokeColor();
        } else {
            strokeColor = generateTextColor();
        }


        //创建画笔
        TextPaint paint = new TextPaint();
        paint.setColor(textColor);
        paint.setAntiAlias(true);
        paint.setTextSize(mTextSize);

        //获取自身宽高
        mContentHeight = getFontHeight(paint);
        // Casting the desired width truncates it, and the +1 keeps the layout at least as wide as
        // the text so that it stays on one line. The item width is taken from this layout.
        mStaticLayout = new StaticLayout(mContent, paint, (int) Layout.getDesiredWidth(mContent, 0, mContent.length(), paint) + 1, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        mContentWidth = mStaticLayout.getWidth();

        //画笔类描边
        TextPaint strokePaint = new TextPaint();
        strokePaint.setColor(strokeColor);
        strokePaint.setTextSize(mTextSize);
        strokePaint.setStyle(Paint.Style.STROKE);
        // Uses integer division: for a text size of 30 and a minimum of 24 the width is 30/24+2 =
        // 3 pixels.
        strokePaint.setStrokeWidth(textColor == strokeColor ? 0 : mTextSize / mBarrageViewConstans.mMinTextSize + 2);
        strokePaint.setAntiAlias(true);
        mStrokeStaticLayout = new StaticLayout(mContent, strokePaint, (int) Layout.getDesiredWidth(mContent, 0, mContent.length(), strokePaint) + 1, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);

    }


    private static int getFontHeight(TextPaint paint) {
        Paint.FontMetrics font = paint.getFontMetrics();
        // The height runs from the font's top to its descent, rounded up, plus 2 pixels.
        return (int) Math.ceil(font.descent - font.top) + 2;

    }

    @Override
    public void doDraw(Canvas canvas, boolean move) {
        int containerWidth = canvas.getWidth();
        int containerHeight = canvas.getHeight();
        if (containerWidth != mContainerWidth || containerHeight != mContainerHeight) {
            mContainerWidth = containerWidth;
            mContainerHeight = containerHeight;
        }


        // The translate is undone by restore(), so other items on the same canvas are not shifted.
        // The outline is drawn first so that the filled text sits on top of it.
        canvas.save();
        canvas.translate(mCurrX, mCurrY);

        mStrokeStaticLayout.draw(canvas);
        mStaticLayout.draw(canvas);

        canvas.restore();

        if (move) {
            // The compound assignment truncates toward zero: at factor 0.3, x=100 becomes 97
            // (100-2.4), while x=-10 becomes -12.
            mCurrX -= sBaseSpeed * mFactor;
        }

    }

    @Override
    public void setStartPosition(int startX, int startY) {
        mCurrX = startX;
        mCurrY = startY;
    }

    @Override
    public int generateTextColor() {
        return mBarrageViewConstans.mColors[mRandom.nextInt(mBarrageViewConstans.mColors.length)];
    }

    @Override
    public int generateStrokeColor() {
        return mBarrageViewConstans.mColorsWithoutBg[mRandom.nextInt(mBarrageViewConstans.mColorsWithoutBg.length)];
    }

    @Override
    public int generateTextSize() {
        // A first draw of index 0 or 1 is redrawn once, so each of those two sizes comes up with
        // chance 1/36 and each of the other four with 8/36.
        int random = mRandom.nextInt(mBarrageViewConstans.mTextSizes.length);
        if (random < 2) {
            random = mRandom.nextInt(mBarrageViewConstans.mTextSizes.length);
        }

        return mBarrageViewConstans.mTextSizes[random];
    }


    @Override
    public void setSpeedFactor(double factor) {
        mFactor = factor;
    }

    @Override
    public double getSpeedFactor() {
        return mFactor;
    }

    @Override
    public boolean isOut() {
        // True only once the right edge, x plus width, has passed the left edge of the container.
        if (mCurrX < 0 && Math.abs(mCurrX) > mContentWidth) {
            return true;
        }
        return false;
    }

    @Override
    public void setContainer(int containerWidth, int containerHeight) {
        mContainerWidth = containerWidth;
        mContainerHeight = containerHeight;
        // Lets a following item overlap the one ahead by up to a fifth of the container width; for
        // example, 1000 pixels allows 200.
        MAX_COVER_LENGTH_ALLOWED = containerWidth / 5;//20%视图长度
    }

    @Override
    public int getWidth() {
        return mContentWidth;
    }

    @Override
    public int getHeight() {
        return mContentHeight;
    }

    @Override
    public int getCurrX() {
        return mCurrX;
    }

    @Override
    public int getCurrY() {
        return mCurrY;
    }

    @Override
    public void setContent(CharSequence content) {
        mContent = content;
        // Runs the whole init() again, so the colours are redrawn and both layouts and the width
        // are rebuilt; the text size kept from the first init() is reused.
        init();
    }

    @Override
    public boolean willHit(IBarrageItem item) {
        // The item ahead has not fully entered the container, so starting this one now would
        // overlap it.
        if (item.getWidth() + item.getCurrX() > mContainerWidth) {
            return true;
        }

        // An item ahead that moves at the same speed or faster can never be caught.
        if (item.getSpeedFactor() >= mFactor) {
            return false;
        }

        double preDistance = item.getCurrX() + item.getWidth();
        double preArriveTime = preDistance / (item.getSpeedFactor() * sBaseSpeed);
        // Example: ahead at x=300, width 100, factor 0.3 leaves in 400/2.4 ≈ 166.7 moves; at
        // factor 0.6 this item covers 800 in that time, and 800 > 400+200 for a 1000-wide
        // container gives true.
        double thisReachX = preArriveTime * mFactor * sBaseSpeed;

        //允许部分遮挡 在前一个进入到最右侧后
        return thisReachX > preDistance + MAX_COVER_LENGTH_ALLOWED;
    }
}
