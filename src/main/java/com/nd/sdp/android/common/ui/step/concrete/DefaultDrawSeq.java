/*
 * Paints a step view's content in three layers, lines, then points, then texts, so later layers
 * cover earlier ones. A null content draws nothing.
 */
package com.nd.sdp.android.common.ui.step.concrete;

import android.content.Context;
import android.graphics.Canvas;

import com.nd.sdp.android.common.ui.step.base.IDrawContent;
import com.nd.sdp.android.common.ui.step.base.IDrawSeq;

/**
 * 绘制顺序。 连接线在下面。  文字最上面。
 *
 */
public class DefaultDrawSeq implements IDrawSeq {
    @Override
    public void onDrawAtSeq(Canvas canvas, Context context, IDrawContent drawContent) {
        if (drawContent != null) {
            drawContent.onDrawLines(canvas, context);
            drawContent.onDrawPoints(canvas, context);
            drawContent.onDrawTexts(canvas, context);
        }
    }
}
