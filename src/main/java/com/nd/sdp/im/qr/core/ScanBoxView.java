package com.nd.sdp.im.qr.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

/**
 * 扫描框: 居中的取景框(二维码为正方形, 一维码为扁长方形)及提示文字
 */
public class ScanBoxView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mFramingRect = new Rect();
    private String mTipText;
    private boolean mTipTextBelowRect;
    private boolean mBarcodeStyle;

    public ScanBoxView(Context context) {
        super(context);
        mPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTipText(String tipText) {
        mTipText = tipText;
        invalidate();
    }

    public String getTipText() {
        return mTipText;
    }

    public void setTipTextBelowRect(boolean tipTextBelowRect) {
        mTipTextBelowRect = tipTextBelowRect;
        invalidate();
    }

    void setBarcodeStyle(boolean barcodeStyle) {
        mBarcodeStyle = barcodeStyle;
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        requestLayout();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int width = w * 2 / 3;
        int height = mBarcodeStyle ? width / 2 : width;
        int left = (w - width) / 2;
        int top = (h - height) / 2;
        mFramingRect.set(left, top, left + width, top + height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        canvas.drawRect(mFramingRect, mPaint);
        if (!TextUtils.isEmpty(mTipText)) {
            mPaint.setStyle(Paint.Style.FILL);
            float textWidth = mPaint.measureText(mTipText);
            float y = mTipTextBelowRect ? mFramingRect.bottom + mPaint.getTextSize() * 2 : mFramingRect.top - mPaint.getTextSize();
            canvas.drawText(mTipText, (getWidth() - textWidth) / 2, y, mPaint);
        }
    }
}
