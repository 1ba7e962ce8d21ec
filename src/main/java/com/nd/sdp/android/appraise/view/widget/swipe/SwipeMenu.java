package com.nd.sdp.android.appraise.view.widget.swipe;

import java.util.ArrayList;
import java.util.List;

/**
 * item 一侧的侧滑菜单
 */
public class SwipeMenu {

    /** 左侧菜单（向右滑出） */
    public static final int LEFT_DIRECTION = 1;
    /** 右侧菜单（向左滑出） */
    public static final int RIGHT_DIRECTION = -1;

    private final int mDirection;
    private final List<SwipeMenuItem> mMenuItems = new ArrayList<>();

    public SwipeMenu(int direction) {
        mDirection = direction;
    }

    public void addMenuItem(SwipeMenuItem item) {
        mMenuItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return mMenuItems;
    }

    public boolean hasMenuItems() {
        return !mMenuItems.isEmpty();
    }

    public int getDirection() {
        return mDirection;
    }

    /**
     * 菜单总宽度
     */
    public int getWidth() {
        int width = 0;
        for (SwipeMenuItem item : mMenuItems) {
            width += item.getWidth();
        }
        return width;
    }
}
