package com.torsavio.chatroom.impl.danmaku.view;

import android.graphics.Canvas;

/**
 * 一条弹幕：从起点向左移动，每画一次前进一步
 */
public interface IDanmakuItem {

    void doDraw(Canvas canvas);

    void setStartPosition(int x, int y);

    int getCurrX();

    int getCurrY();

    int getWidth();

    int getHeight();

    /**
     * 已整个移出左边界
     */
    boolean isOut();
}
