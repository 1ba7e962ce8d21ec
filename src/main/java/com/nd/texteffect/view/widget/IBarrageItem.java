package com.nd.texteffect.view.widget;

import android.graphics.Canvas;

/**
 * 弹幕特效中的一条弹幕
 */
public interface IBarrageItem {

    /**
     * 画在当前位置
     *
     * @param move 画完后是否向左移动一步
     */
    void doDraw(Canvas canvas, boolean move);

    void setStartPosition(int startX, int startY);

    int generateTextColor();

    int generateStrokeColor();

    int generateTextSize();

    /**
     * 相对基准速度的倍数
     */
    void setSpeedFactor(double factor);

    double getSpeedFactor();

    /**
     * 是否已完全移出左边
     */
    boolean isOut();

    void setContainer(int containerWidth, int containerHeight);

    int getWidth();

    int getHeight();

    int getCurrX();

    int getCurrY();

    void setContent(CharSequence content);

    /**
     * 在同一行中是否会追上前面的弹幕
     */
    boolean willHit(IBarrageItem item);
}
