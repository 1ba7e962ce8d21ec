package com.nd.sdp.android.common.ui.step.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import java.util.List;

/**
 * 步骤条连线的绘制
 */
public interface IDrawLines {

    int getDistanceToPointCenter();

    void onStart(Canvas canvas, List<Rect> lineRect);

    void onDrawItem( Canvas canvas, Context context, int lineColor, int idx, Rect lineRect);

    void onEnd(Canvas canvas, List<Rect> lineRect);
}
