package com.nd.sdp.android.common.ui.step.base;

import android.content.Context;
import android.graphics.Canvas;

/**
 * 步骤条的三类内容，由 IDrawSeq 决定绘制顺序
 */
public interface IDrawContent {

    void onDrawLines(Canvas canvas, Context context);

    void onDrawPoints(Canvas canvas, Context context);

    void onDrawTexts(Canvas canvas, Context context);
}
