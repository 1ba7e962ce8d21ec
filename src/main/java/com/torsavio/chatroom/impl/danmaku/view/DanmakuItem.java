package com.torsavio.chatroom.impl.danmaku.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.core.content.ContextCompat;

/**
 * 一条弹幕文本（可带表情图），自己发的加一个边框
 */
public class DanmakuItem implements IDanmakuItem {
    private static final float BASE_SPEED_DP = 2f; //每帧移动距离
    private static final float FRAME_PADDING_DP = 2f;

    private final StaticLayout mLayout;
    private final Paint mFramePaint;
    private final int mWidth;
    private final int mSpeed;
    private final int mPadding;
    private int mCurrX;
    private int mCurrY;

    public DanmakuItem(Context context, CharSequence content, int startX, int startY, int textColorResId,
                       int textSizeInDip, float speedFactor, boolean isSelf) {
        float density = context.getResources().getDisplayMetrics().density;
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ContextCompat.getColor(context, textColorResId));
        paint.setTextSize(textSizeInDip * density);
        mWidth = (int) Math.ceil(Layout.getDesiredWidth(content, paint));
        mLayout = StaticLayout.Builder.obtain(content, 0, content.length(), paint, Math.max(mWidth, 1)).build();
        mSpeed = Math.max(1, Math.round(BASE_SPEED_DP * density * speedFactor));
        mPadding = Math.round(FRAME_PADDING_DP * density);
        if (isSelf) {
            mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mFramePaint.setStyle(Paint.Style.STROKE);
            mFramePaint.setColor(paint.getColor());
        } else {
            mFramePaint = null;
        }
        setStartPosition(startX, startY);
    }

    @Override
    public void doDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(mCurrX, mCurrY);
        mLayout.draw(canvas);
        if (mFramePaint != null) {
            canvas.drawRect(-mPadding, 0, mWidth + mPadding, mLayout.getHeight(), mFramePaint);
        }
        canvas.restore();
        mCurrX -= mSpeed;
    }

    @Override
    public void setStartPosition(int x, int y) {
        mCurrX = x;
        mCurrY = y;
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
    public int getWidth() {
        return mWidth + mPadding * 2;
    }

    @Override
    public int getHeight() {
        return mLayout.getHeight();
    }

    @Override
    public boolean isOut() {
        return mCurrX + getWidth() < 0;
    }
}
