package com.nd.sdp.android.common.ui.badge.strategy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * 角标的绘制方式
 */
public interface IDrawStrategy {

    void setNumber(int number);

    void setText(String text);

    /**
     * @return 类型：num / text / dot 或使用方自定义的类型
     */
    String getType();

    /**
     * @return 是否需要绘制
     */
    boolean drawOrNot();

    void onDraw(Context context, Canvas canvas, Paint textPaint, Paint backgroundPaint);

    /**
     * @return 显示的文字
     */
    String getRenderText();

    /**
     * @return 按文字画笔测得的宽高
     */
    RectF getMeasureWH(Paint textPaint);

    /**
     * 设置实际绘制区域
     */
    void setRealWH(RectF realRect);

    RectF getRealWH();
}
