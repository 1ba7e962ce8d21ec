package com.nd.sdp.android.common.ui.step.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import java.util.List;

/**
 * 步骤条文字的绘制
 */
public interface IDrawTexts {

    void onDrawItem(Canvas canvas, Context context, int index, String titleStatement, Rect titleLocation, String subTitleStatement, Rect subTitleLocation, int pointState, int lineState);

    void onStart(Canvas canvas, List<Rect> lineLocations, List<Rect> pointLocations);

    void onEnd(Canvas canvas, List<Rect> lineLocations, List<Rect> pointLocations);
}
