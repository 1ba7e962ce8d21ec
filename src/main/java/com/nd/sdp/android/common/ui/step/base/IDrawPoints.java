package com.nd.sdp.android.common.ui.step.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import java.util.List;

/**
 * 步骤条节点的绘制
 */
public interface IDrawPoints {

    void onDrawItem(Canvas canvas, Context context, int index, Rect pointLocaton, int pointState, int lineState, String des, int process);

    void onDrawDone(Canvas canvas, Context context, int index, Rect pointLocaton, int pointState, int lineState, String des, int process);

    void onDrawIng(Canvas canvas, Context context, int index, Rect pointLocaton, int pointState, int lineState, String des, int process);

    void onDrawError(Canvas canvas, Context context, int index, Rect pointLocaton, int pointState, int lineState, String des, int process);

    void onDrawDisabled(Canvas canvas, Context context, int index, Rect pointLocaton, int pointState, int lineState, String des, int process);

    void onDrawNotStart(Canvas canvas, Context context, int index, Rect pointLocaton, int pointState, int lineState, String des, int process);

    void onStart(Canvas canvas, List<Rect> pointLocations);

    void onEnd(Canvas canvas, List<Rect> pointLocations);
}
