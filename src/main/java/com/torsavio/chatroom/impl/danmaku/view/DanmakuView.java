package com.torsavio.chatroom.impl.danmaku.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 弹幕视图：弹幕按行从右向左移动；一行里上一条整个进入画面后，下一条才进入这一行，没有空行时排队等待
 */
public class DanmakuView extends View {

    private final List<IDanmakuItem> mWaitingItems = new LinkedList<>();
    private final List<IDanmakuItem> mShowingItems = new ArrayList<>();
    private boolean mShown;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addItem(IDanmakuItem item) {
        mWaitingItems.add(item);
        invalidate();
    }

    public void show() {
        mShown = true;
        setVisibility(VISIBLE);
        invalidate();
    }

    public void hide() {
        mShown = false;
        setVisibility(INVISIBLE);
    }

    public void clear() {
        mWaitingItems.clear();
        mShowingItems.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mShown) {
            return;
        }
        Iterator<IDanmakuItem> waiting = mWaitingItems.iterator();
        while (waiting.hasNext()) {
            IDanmakuItem item = waiting.next();
            int top = getFreeLineTop(item.getHeight());
            if (top < 0) {
                if (item.getHeight() <= 0 || item.getHeight() > getHeight()) {
                    waiting.remove();
                    continue;
                }
                break;
            }
            item.setStartPosition(getWidth(), top);
            mShowingItems.add(item);
            waiting.remove();
        }
        Iterator<IDanmakuItem> showing = mShowingItems.iterator();
        while (showing.hasNext()) {
            IDanmakuItem item = showing.next();
            item.doDraw(canvas);
            if (item.isOut()) {
                showing.remove();
            }
        }
        if (!mShowingItems.isEmpty() || !mWaitingItems.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }

    /**
     * 第一条空出的行的上边，没有时为 -1
     */
    private int getFreeLineTop(int lineHeight) {
        if (lineHeight <= 0) {
            return -1;
        }
        for (int top = 0; top + lineHeight <= getHeight(); top += lineHeight) {
            boolean free = true;
            for (IDanmakuItem item : mShowingItems) {
                if (item.getCurrY() == top && item.getCurrX() + item.getWidth() > getWidth()) {
                    free = false;
                    break;
                }
            }
            if (free) {
                return top;
            }
        }
        return -1;
    }
}
