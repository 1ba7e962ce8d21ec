package com.nd.android.loadingview.view;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

import com.nd.android.loadingview.Helper;
import com.nd.android.loadingview.ProgressDialog;

/**
 * 有进度的加载视图的公共部分：保存进度与最大值，进度变化时重绘
 */
abstract class DeterminateView extends View implements ProgressDialog.Determinate {

    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int mMax = 100;
    protected int mProgress;

    DeterminateView(Context context) {
        super(context);
        mPaint.setColor(0xFFFFFFFF);
        mPaint.setStrokeWidth(Helper.dpToPixel(2, context));
    }

    @Override
    public void setMax(int max) {
        mMax = max > 0 ? max : 100;
        mProgress = Math.min(mProgress, mMax);
        invalidate();
    }

    @Override
    public void setProgress(int value) {
        mProgress = Math.max(0, Math.min(value, mMax));
        invalidate();
    }

    protected float fraction() {
        return mProgress / (float) mMax;
    }

    protected int size(int dp) {
        return Helper.dpToPixel(dp, getContext());
    }
}
